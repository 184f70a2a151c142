package com.galtetra.mall.entity;

/**
 * A divider block of a shop page: a blank gap (capType 1, capHeight high) or a line (capType 2)
 * drawn in lineColor and lineStyle (1 solid, 2 dashed, 3 dotted), with a border when hasBorder is
 * "2".
 */
public class ShopPageDividerCard {
    private int capType;
    private int capHeight;
    private String hasBorder;
    private String lineColor;
    private int lineStyle;

    public int getCapType() {
        return capType;
    }

    public void setCapType(int capType) {
        this.capType = capType;
    }

    public int getCapHeight() {
        return capHeight;
    }

    public void setCapHeight(int capHeight) {
        this.capHeight = capHeight;
    }

    public String getHasBorder() {
        return hasBorder;
    }

    public void setHasBorder(String hasBorder) {
        this.hasBorder = hasBorder;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }
}
