package com.galtetra.daddylabbaselibrary.entity;

/**
 * A picked image or video: its local path, size, and for a video its duration in ms and cover
 * image. The path "R.drawable.ic_add_photo_3" marks the add-photo cell of a media grid.
 */
public class MediaEntity implements com.chad.library.adapter.base.entity.MultiItemEntity {
    private String path;
    private String coverPath;
    private int width;
    private int height;
    private long duration;
    private boolean video;

    public MediaEntity() {
    }

    public MediaEntity(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /**
     * The editor grid's item type: 3 the add tile (path "R.drawable.ic_add_photo_3"), 1 a wide or
     * square video, 2 a tall video, 0 an image.
     */
    @Override
    public int getItemType() {
        if ("R.drawable.ic_add_photo_3".equals(getPath())) return 3;
        if (isVideo()) return getWidth() >= getHeight() ? 1 : 2;
        return 0;
    }
}
