package com.galtetra.contententity;

/**
 * The sampler profile cached as JSON under "SAMPLEJSON"; a user_grade above 0 marks a sampler.
 */
public class SampleEntity {
    public int user_grade;
}
