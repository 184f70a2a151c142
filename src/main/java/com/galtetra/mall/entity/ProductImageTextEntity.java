/*
 * Carries a reportId and a content string through plain accessors, with reportId reading 0 and
 * content null when unset.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class ProductImageTextEntity implements IEntity {
    private int reportId;
    private String content;

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
