/*
 * Holds a classify id and a market type string. Both are set together through the only
 * constructor, so there is no empty instance, and both can be changed later through the setters.
 */
package com.galtetra.mall.entity;

public class SeeMoreCard {
    private int classifyId;
    private String marketType;

    public SeeMoreCard(int classifyId, String marketType) {
        this.classifyId = classifyId;
        this.marketType = marketType;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }
}
