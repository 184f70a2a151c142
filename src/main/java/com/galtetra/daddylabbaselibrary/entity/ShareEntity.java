/*
 * Carries what a share action needs: a target URL, title and profile texts, an image Uri, an id
 * with a source type, an int type, and an optional ShareSensorEntity of cms_* values. One
 * constructor starts from a share URL and the other from an id plus a source type; every other
 * field is filled through setters. setWhere also sets sourceType from the share location, and
 * getProfile shortens the stored profile each time it is read.
 */
package com.galtetra.daddylabbaselibrary.entity;

import android.net.Uri;

import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;

public class ShareEntity {
    private int type;

    private String where;  //   分享地点“每日科普”, "文章",“动态”

    private String title;
    private String profile;
    private String circleProfile;

    //分享id
    private String id;
    private String circletitle;
    private Uri imageUri;
    private String shareUrl;

    /**
     * Defaults to false. Only setEmptyContent changes it.
     */
    private boolean isEmptyContent;

    /**
     * Sets only shareUrl, so id and sourceType stay null until set.
     */
    public ShareEntity(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    public void setType(int type) {
        this.type = type;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns profile passed through TextFormatUtils.ellipsize with limit 50 on every call. The
     * field itself keeps the full text that was set.
     */
    public String getProfile() {
        return TextFormatUtils.ellipsize(profile, 50);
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

    /**
     * Sets id and sourceType only, so shareUrl stays null. A later setWhere with a recognised
     * location overwrites the sourceType passed here.
     */
    public ShareEntity(String id, String sourceType) {
        this.id=id;
        this.sourceType=sourceType;
    }
    private String sourceType;

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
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

    public boolean isEmptyContent() {
        return isEmptyContent;
    }

    public void setEmptyContent(boolean emptyContent) {
        isEmptyContent = emptyContent;
    }

    public int getType() {
        return type;
    }

    public String getWhere() {
        return where;
    }

    /**
     * Uses a String switch, so a null where throws NullPointerException before the field is
     * assigned. Whichever of setWhere and setSourceType runs last decides sourceType.
     */
    public void setWhere(String where) {
        // the source type is derived from where the share comes from
        switch (where) {
            // Both of these literals map to CMS_ARTICLE.
            case "每日科普":
            case "文章":
                this.setSourceType("CMS_ARTICLE");
                break;
            case "动态":
                this.setSourceType("CMS_FEED");
                break;
            // Any other location leaves the current sourceType untouched while where is still
            // stored.
            default:
                break;
        }
        this.where = where;
    }

    /**
     * Plain holder of cms_* values reached through getShareSensorEntity. cms_content_id is the
     * only int, and the other fields are Strings stored as given.
     */
    public static class ShareSensorEntity {
        private String cms_page_type; //	内容入口
        private String cms_content_type; //	内容类型(feed  article)
        private int cms_content_id; //	内容ID
        private String cms_content_name; //	标题
        private String cms_publish_time; //	发布时间
        private String cms_author_name; //	作者名
        private String cms_position_number; //	入口位置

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
