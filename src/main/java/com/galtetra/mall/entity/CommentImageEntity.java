/*
 * Request body for posting a comment's images: the comment id, its text, the image list and the
 * order id, with channel fixed to "app" by the only constructor. The fields are private and have
 * no setters, so the values stay fixed once the object is built.
 */
package com.galtetra.mall.entity;

import java.util.List;

public class CommentImageEntity {
    private int commentId;
    private String content;
    private List<ProductCommentImageEntity.ImageWrapper.CommentImage> images;
    private String orderId;
    private String channel;

    public CommentImageEntity(int commentId, String content, List<ProductCommentImageEntity.ImageWrapper.CommentImage> images, String orderId) {
        this.commentId = commentId;
        this.content = content;
        // The caller's list is stored by reference, so later changes to that list show up in the
        // body.
        this.images = images;
        this.orderId = orderId;
        this.channel="app";
    }

    // Read by fastjson when the body is written.
    public int getCommentId() { return commentId; }
    public String getContent() { return content; }
    public List<ProductCommentImageEntity.ImageWrapper.CommentImage> getImages() { return images; }
    public String getOrderId() { return orderId; }
    public String getChannel() { return channel; }
}
