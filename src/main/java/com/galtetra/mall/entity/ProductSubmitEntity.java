/*
 * Review submission body with public fields for title, score, content, rating, tags, image URL and
 * an anonymous flag; only score has a setter.
 */
package com.galtetra.mall.entity;

public class ProductSubmitEntity {

    public String title;
    public int score;
    public String content;
    public int rating;
    public String tags;
    public String imageUrl;
    public int anonymous;

    /**
     * score comes first in the parameter list, ahead of title, unlike the field order, so check
     * the argument order at each call.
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
