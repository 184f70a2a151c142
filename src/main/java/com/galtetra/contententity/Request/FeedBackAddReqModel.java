package com.galtetra.contententity.Request;

/**
 * Body of the feedback request, sent as JSON through its getters: the text, the user's contact,
 * the uploaded image URLs joined in one String, and the chosen question type.
 */
public class FeedBackAddReqModel {
    private String content;
    private String contact;
    private String img_urls;
    private String type_name;
    private int type_id;

    public FeedBackAddReqModel(String content, String contact, String img_urls, String type_name, int type_id) {
        this.content = content;
        this.contact = contact;
        this.img_urls = img_urls;
        this.type_name = type_name;
        this.type_id = type_id;
    }

    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
    }

    public String getImg_urls() {
        return img_urls;
    }

    public String getType_name() {
        return type_name;
    }

    public int getType_id() {
        return type_id;
    }
}
