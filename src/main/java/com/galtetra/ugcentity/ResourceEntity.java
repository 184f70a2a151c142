/*
 * Carries two counters, comment_num and feed_num, behind plain getters and setters; both read 0
 * until set.
 */
package com.galtetra.ugcentity;

public class ResourceEntity {
    private int comment_num;
    private int feed_num;

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getFeed_num() {
        return feed_num;
    }

    public void setFeed_num(int feed_num) {
        this.feed_num = feed_num;
    }
}
