package com.galtetra.sampleinspect.entity;

import java.util.List;

/**
 * The officer's rights: each one is an exchange code valid from granted_at to expired_at (Unix
 * seconds), with a redirect that opens where it is exchanged.
 */
public class SampleRightEntity {
    public List<right> rights;

    public static class right {
        public String title;
        public String code;
        public long granted_at;
        public long expired_at;
        public String redirect;
    }
}
