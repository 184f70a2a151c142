package com.galtetra.sampleinspect.entity;

/**
 * The signed-in user's sampling-officer profile: grade (1 to 5), experience toward the next grade
 * (current of max), points and the user's name and avatar.
 */
public class SamplingOfficerEntity {
    public int user_grade;
    public int current;
    public int max;
    public int integral;
    public String nick_name;
    public String head_img;
}
