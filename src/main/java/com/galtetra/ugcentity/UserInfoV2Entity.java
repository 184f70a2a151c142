/*
 * Holds a user profile as private fields with getter and setter pairs: avatar and background image
 * URLs, nickname, signature, id, several int counters and an ExpertBean. Each setter stores its
 * argument unchanged and each getter returns the stored value, so there is no validation. Ints
 * read 0 and references read null until set.
 */
package com.galtetra.ugcentity;

public class UserInfoV2Entity {

    /**
     * Spelled avatar here, unlike avator in UserInfoEntity.
     */
    private String avatar;
    private String background_img_url;
    /**
     * certified_status is an int code whose values are not defined in this class.
     */
    private int certified_status;
    private int comment_num;
    /**
     * Uses the ExpertBean nested here, a type separate from UserInfoEntity.ExpertInfo despite
     * matching fields, so values must be copied field by field between them.
     */
    private ExpertBean expert;
    private int fans_num;
    private int feed_num;
    private int follow_num;
    private int id;
    /**
     * is_star is an int rather than a boolean, so any int can be stored, and its getter is
     * getIs_star rather than an is-prefixed accessor.
     */
    private int is_star;
    private int like_num;
    /**
     * The display name is nick_name here, whereas UserInfoEntity uses name.
     */
    private String nick_name;
    /**
     * Stored apart from like_num; nothing here relates the two counters.
     */
    private int self_like_num;
    private String signature;
    private int star_num;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBackground_img_url() {
        return background_img_url;
    }

    public void setBackground_img_url(String background_img_url) {
        this.background_img_url = background_img_url;
    }

    public int getCertified_status() {
        return certified_status;
    }

    public void setCertified_status(int certified_status) {
        this.certified_status = certified_status;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public ExpertBean getExpert() {
        return expert;
    }

    public void setExpert(ExpertBean expert) {
        this.expert = expert;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getFeed_num() {
        return feed_num;
    }

    public void setFeed_num(int feed_num) {
        this.feed_num = feed_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getSelf_like_num() {
        return self_like_num;
    }

    public void setSelf_like_num(int self_like_num) {
        this.self_like_num = self_like_num;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getStar_num() {
        return star_num;
    }

    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }

    /**
     * The fields are private behind accessors; is_expert reads false, expert_type reads 0 and
     * expert_name reads null when unset.
     */
    public static class ExpertBean {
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
