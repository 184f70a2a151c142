package com.galtetra.mall.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class ProductSubmitEntity {

    @JSONField(name = "realname")
    public String title;
    @JSONField(name = "id")
    public int score;
    @JSONField(name = "tel")
    public String content;
    @JSONField(name = "areacode")
    public int rating;
    public String tags;
    @JSONField(name = "address")
    public String imageUrl;
    @JSONField(name = "isup")
    public int anonymous;

    /**
     * score comes first in the parameters but second in the fields. Keep call sites in this order.
     * anonymous is an int flag.
     */
    public ProductSubmitEntity(int score, String title, String content, int rating, String tags, String imageUrl, int anonymous) {
        this.title = title;
        this.score = score;
        this.content = content;
        this.rating = rating;
        this.tags = tags;
        this.imageUrl = imageUrl;
        this.anonymous = anonymous;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
