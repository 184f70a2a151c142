/*
 * Holds one topic's details in public fields, each with a bean-style getter and setter. The outer
 * class has no members of its own, so all the data lives in the nested DataBean.
 */
package com.galtetra.ugcentity;

/**
 * A topic's header.
 */
public class TopicDetailEntity {
    /**
     * Static nested, so a DataBean can be created without an instance of the outer class.
     */
    public static class DataBean {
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

        public String main_img_url;

        public String getMain_img_url() {
            return main_img_url;
        }

        public void setMain_img_url(String main_img_url) {
            this.main_img_url = main_img_url;
        }

        public int relation_feed_count;

        public int getRelation_feed_count() {
            return relation_feed_count;
        }

        public void setRelation_feed_count(int relation_feed_count) {
            this.relation_feed_count = relation_feed_count;
        }

        public boolean is_sub;

        /**
         * The getter name follows the boolean bean pattern of "is" plus the field name, so for the
         * field is_sub the "is" appears twice.
         */
        public boolean isIs_sub() {
            return is_sub;
        }

        public void setIs_sub(boolean is_sub) {
            this.is_sub = is_sub;
        }

    }
}

