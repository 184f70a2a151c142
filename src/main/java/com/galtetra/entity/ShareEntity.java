/*
 * Plain data holder for one share action: title, profile text, image Uri, share URL, an
 * empty-content flag, a second circle title and profile, an id, a where value and an int type. The
 * only constructor takes the share URL; every other field is filled through setters and stays
 * null, 0 or false until set. A nested static class holds a separate set of cms_ fields, attached
 * through setShareSensorEntity. No method checks or derives any value; each getter returns exactly
 * what was last stored.
 */
package com.galtetra.entity;

import android.net.Uri;

public class ShareEntity {
    private String title;
    private String profile;
    private Uri imageUri;
    private String shareUrl;
    /**
     * Defaults to false; its accessors are named isEmptyContent and setEmptyContent rather than
     * following the field name.
     */
    private boolean isEmptyContent;

    /**
     * Independent of title and profile; no code here copies one into the other.
     */
    private String circletitle;
    private String id;
    private String circleProfile;
    private String where ;

    /**
     * Null until setShareSensorEntity is called.
     */
    private ShareSensorEntity shareSensorEntity;

    public ShareSensorEntity getShareSensorEntity() {
        return shareSensorEntity;
    }

    public void setShareSensorEntity(ShareSensorEntity shareSensorEntity) {
        this.shareSensorEntity = shareSensorEntity;
    }

    public String getCircletitle() {
        return circletitle;
    }

    public void setCircletitle(String circletitle) {
        this.circletitle = circletitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCircleProfile() {
        return circleProfile;
    }

    public void setCircleProfile(String circleProfile) {
        this.circleProfile = circleProfile;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Declared after its accessors; holds 0 until setType is called.
     */
    private int type;

    /**
     * The share URL is stored without checks, so null is accepted; there is no no-argument
     * constructor.
     */
    public ShareEntity(String shareUrl){
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isEmptyContent() {
        return isEmptyContent;
    }

    public void setEmptyContent(boolean emptyContent) {
        isEmptyContent = emptyContent;
    }

    /**
     * Static, so an instance does not need an outer ShareEntity and can be built on its own before
     * being attached.
     */
    public static class ShareSensorEntity {
      private   String  cms_page_type ;
          private   String  cms_content_type ;
        /**
         * The only numeric cms_ field, so it defaults to 0 while the String fields default to
         * null.
         */
        private   int  cms_content_id ;
        private   String  cms_content_name ;
        private   String  cms_publish_time ;
        private   String  cms_author_name ;
        private String cms_position_number;

        public String getCms_page_type() {
            return cms_page_type;
        }

        public void setCms_page_type(String cms_page_type) {
            this.cms_page_type = cms_page_type;
        }

        public String getCms_content_type() {
            return cms_content_type;
        }

        public void setCms_content_type(String cms_content_type) {
            this.cms_content_type = cms_content_type;
        }

        public int getCms_content_id() {
            return cms_content_id;
        }

        public void setCms_content_id(int cms_content_id) {
            this.cms_content_id = cms_content_id;
        }

        public String getCms_content_name() {
            return cms_content_name;
        }

        public void setCms_content_name(String cms_content_name) {
            this.cms_content_name = cms_content_name;
        }

        public String getCms_publish_time() {
            return cms_publish_time;
        }

        public void setCms_publish_time(String cms_publish_time) {
            this.cms_publish_time = cms_publish_time;
        }

        public String getCms_author_name() {
            return cms_author_name;
        }

        public void setCms_author_name(String cms_author_name) {
            this.cms_author_name = cms_author_name;
        }



        public String getCms_position_number() {
            return cms_position_number;
        }

        public void setCms_position_number(String cms_position_number) {
            this.cms_position_number = cms_position_number;
        }
    }
}
