/*
 * Holds three strings, each with a getter and setter. Nothing is derived or checked, so whatever
 * is set is returned unchanged.
 */
package com.galtetra.daddylabbaselibrary.entity;

/**
 * An uploaded image: its address, thumbnail and original file name.
 */
public class ImageEntity {
    private String url;
    /**
     * url and thumbnail are separate fields; nothing here ties one to the other.
     */
    private String thumbnail;
    private String filename;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
