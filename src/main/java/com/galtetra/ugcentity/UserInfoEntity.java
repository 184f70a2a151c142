/*
 * Describes a content author: a name, two avatar fields, an official flag and an optional
 * ExpertInfo, each private with accessors. getAvatarUrl is the only accessor with logic, and it
 * merges the two avatar fields into one value.
 */
package com.galtetra.ugcentity;

import android.text.TextUtils;

public class UserInfoEntity {
    private String name;
    private String avator;
    private String avatarUrl;
    private boolean is_official;

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getAvatarUrl() {
        // TextUtils.isEmpty is true for null or zero length. With avatarUrl null or "" and avator
        // "a.png", this returns "a.png"; with avatarUrl "b.png", it returns "b.png". If both are
        // empty, it returns avator, which may be null.
        return TextUtils.isEmpty(avatarUrl)?avator:avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public ExpertInfo getExpert() {
        return expert;
    }

    public void setExpert(ExpertInfo expert) {
        this.expert = expert;
    }

    /**
     * Stays null until set, so callers must check it before reading expert fields.
     */
    private ExpertInfo expert;

    public boolean isIs_official() {
        return is_official;
    }

    public void setIs_official(boolean is_official) {
        this.is_official = is_official;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class ExpertInfo {
        private String expert_name;
        private int expert_type;
        private boolean is_expert;

        public String getExpert_name() {
            return expert_name;
        }

        public void setExpert_name(String expert_name) {
            this.expert_name = expert_name;
        }

        public int getExpert_type() {
            return expert_type;
        }

        public void setExpert_type(int expert_type) {
            this.expert_type = expert_type;
        }

        public boolean isIs_expert() {
            return is_expert;
        }

        public void setIs_expert(boolean is_expert) {
            this.is_expert = is_expert;
        }
    }
}
