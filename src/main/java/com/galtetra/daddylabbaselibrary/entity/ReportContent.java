package com.galtetra.daddylabbaselibrary.entity;

/**
 * A report reason from the report type list.
 */
public class ReportContent {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
