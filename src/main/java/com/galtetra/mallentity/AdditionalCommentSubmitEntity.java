/*
 * Holds the data for submitting a further comment. The constructor takes the peid, the comment
 * text, an image list and a video, and it sets channel to "app". Each field then has a plain
 * getter and setter.
 */
package com.galtetra.mallentity;

import java.util.List;

public class AdditionalCommentSubmitEntity {

    /**
     * peid : 2
     * comment : 这是第二次发表的评论
     */

    private int peid;
    private String comment;
    /**
     * Reuses the image element type of ProductCommentImageEntity. The list is stored by reference,
     * so later changes to the caller's list show here.
     */
    private List<ProductCommentImageEntity.DataBean.ImagesBean> image;
    private String video;
    private String channel;


    public AdditionalCommentSubmitEntity(int peid, String comment, List<ProductCommentImageEntity.DataBean.ImagesBean> image, String video) {
        this.peid = peid;
        this.comment = comment;
        this.image = image;
        this.video = video;
        this.channel = "app";
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getPeid() {
        return peid;
    }

    public void setPeid(int peid) {
        this.peid = peid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<ProductCommentImageEntity.DataBean.ImagesBean> getImage() {
        return image;
    }

    public void setImage(List<ProductCommentImageEntity.DataBean.ImagesBean> image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
