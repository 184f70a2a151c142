/*
 * Holds one page of subscribed topics: DataBean carries the list with a total count and a
 * last-page flag, and each ListBean is a topic with an id, a name, an introduction, an image URL
 * and two counts. Every field is public and mirrored by getters and setters that read and write it
 * directly.
 */
package com.galtetra.ugcentity;

import java.util.List;

/**
 * One page of the topics a user subscribed to.
 */
public class SubscribeUGCEntity {
    public static class DataBean {
        /**
         * Null until set; nothing here creates an empty list.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Independent of list; nothing here keeps it equal to list.size().
         */
        public int total_count;

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        /**
         * Defaults to false, so an unset flag means more pages are assumed.
         */
        public boolean is_last_page;

        public boolean isIs_last_page() {
            return is_last_page;
        }

        public void setIs_last_page(boolean is_last_page) {
            this.is_last_page = is_last_page;
        }

        /**
         * Adds introduction and follow_count to the id, name, home_img_url and feed_count found in
         * FollowEntity.ListBean, but the two are separate types with no shared base.
         */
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

            public String introduction;

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String home_img_url;

            public String getHome_img_url() {
                return home_img_url;
            }

            public void setHome_img_url(String home_img_url) {
                this.home_img_url = home_img_url;
            }

            /**
             * feed_count and follow_count both default to 0 when unset.
             */
            public int feed_count;

            public int getFeed_count() {
                return feed_count;
            }

            public void setFeed_count(int feed_count) {
                this.feed_count = feed_count;
            }

            public int follow_count;

            public int getFollow_count() {
                return follow_count;
            }

            public void setFollow_count(int follow_count) {
                this.follow_count = follow_count;
            }

        }
    }
}

