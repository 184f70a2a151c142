package com.galtetra.sampleinspect.entity;

/**
 * One officer in a task's published checker list: name, avatar and grade badge image.
 */
public class NameListEntity {
    private String name;
    private String avatar;
    private String badge_url;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBadgeUrl() {
        return badge_url;
    }
}
