package com.galtetra.daddylabbaselibrary.entity;

/**
 * Body of a report: the uploaded image urls, the text, the reported item (id and type) and the
 * reason id. Sent as JSON.
 */
public class ReportAddReqModel {
    private String imgUrls;
    private String content;
    private int sourceId;
    private String sourceType;
    private int reasonId;

    public ReportAddReqModel(String imgUrls, String content, int sourceId, String sourceType, int reasonId) {
        this.imgUrls = imgUrls;
        this.content = content;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.reasonId = reasonId;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getContent() {
        return content;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getReasonId() {
        return reasonId;
    }
}
