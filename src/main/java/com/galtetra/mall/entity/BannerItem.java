/*
 * Plain record for one banner entry: an int type and mediaType, a link URL, an image URL and a
 * cover, each with a getter and setter that do no checks. Unlike most records in this package, it
 * implements no interface.
 */
package com.galtetra.mall.entity;

public class BannerItem {
    private int type;
    private String url;
    private String imageUrl;
    private String cover;
    private int mediaType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
