/*
 * Wraps a list of followed topics, each ListBean giving an id, a name, an image URL and a feed
 * count; fields are public and mirrored by plain getters and setters.
 */
package com.galtetra.ugcentity;

import java.util.List;

/**
 * The topics a user follows.
 */
public class FollowEntity {
    /**
     * Not initialised here, so it stays null until set and must be null-checked before iterating.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        public int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String home_img_url;

        public String getHome_img_url() {
            return home_img_url;
        }

        public void setHome_img_url(String home_img_url) {
            this.home_img_url = home_img_url;
        }

        /**
         * An int defaulting to 0, so an unset count reads as zero rather than unknown.
         */
        public int feed_count;

        public int getFeed_count() {
            return feed_count;
        }

        public void setFeed_count(int feed_count) {
            this.feed_count = feed_count;
        }

    }
}

