/*
 * Holds a notice block of a shop page: the notice text with its font color and background color.
 * All three are strings that nothing in this class parses or checks.
 */
package com.galtetra.mall.entity;

public class ShopPageNoticeCard {
    private String fontColor;
    private String bgColor;
    private String noticeContent;

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }
}
