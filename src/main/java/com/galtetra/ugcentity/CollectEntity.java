/*
 * Holds a user's collected posts and articles; the outer class has no members of its own, and the
 * page itself is DataBean. DataBean carries a list of ListBean rows plus a total count and a
 * last-page flag. ListBean implements MultiItemEntity and returns uitype from getItemType. That
 * lets a multi-type list adapter pick a layout per row, so one list can mix the placeholder row
 * with real rows. UserInfoBean holds the author shown on each row.
 */
package com.galtetra.ugcentity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of the posts and articles a user collected.
 */
public class CollectEntity {
    /**
     * The page: rows, total count and last-page flag.
     */
    public static class DataBean {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * The total over all pages, not the size of list.
         */
        public int total_count;

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        /**
         * Tells a pager whether to ask for another page.
         */
        public boolean is_last_page;

        public boolean isIs_last_page() {
            return is_last_page;
        }

        public void setIs_last_page(boolean is_last_page) {
            this.is_last_page = is_last_page;
        }

        /**
         * One collected item. Its fields are public and also have a getter and setter.
         */
        public static class ListBean implements MultiItemEntity {
            /** uitype 0 is the empty-list placeholder row, 1 a real row. */
            public int uitype;

            public int getUitype() {
                return uitype;
            }

            public void setUitype(int uitype) {
                this.uitype = uitype;
            }

            public int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Stored as a free string; nothing here checks its value.
             */
            public String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * A single String, not a list; nothing here splits or parses it.
             */
            public String c_data_urls;

            public String getC_data_urls() {
                return c_data_urls;
            }

            public void setC_data_urls(String c_data_urls) {
                this.c_data_urls = c_data_urls;
            }

            /**
             * Stored as given; nothing in this class reads it.
             */
            public int feed_data_type;

            public int getFeed_data_type() {
                return feed_data_type;
            }

            public void setFeed_data_type(int feed_data_type) {
                this.feed_data_type = feed_data_type;
            }

            /**
             * Counts stored as given; nothing here updates them.
             */
            public int relation_like_count;

            public int getRelation_like_count() {
                return relation_like_count;
            }

            public void setRelation_like_count(int relation_like_count) {
                this.relation_like_count = relation_like_count;
            }

            public int relation_comment_count;

            public int getRelation_comment_count() {
                return relation_comment_count;
            }

            public void setRelation_comment_count(int relation_comment_count) {
                this.relation_comment_count = relation_comment_count;
            }

            /**
             * A list of integer values kept as received.
             */
            public List<Integer> user_array;

            public List<Integer> getUser_array() {
                return user_array;
            }

            public void setUser_array(List<Integer> user_array) {
                this.user_array = user_array;
            }

            public UserInfoBean user_info;

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            /**
             * May be absent on rows without video; nothing here checks for it.
             */
            public VideoInfoEntity video_info;

            public VideoInfoEntity getVideo_info() {
                return video_info;
            }

            public void setVideo_info(VideoInfoEntity video_info) {
                this.video_info = video_info;
            }

            /**
             * Leaves uitype at its default of 0, the placeholder type, until it is set.
             */
            public ListBean() {
            }
            
            /**
             * Builds a row of a chosen type; for example, new ListBean(0) gives the placeholder
             * row.
             */
            public ListBean(int uitype) {
            this.uitype = uitype;
            }
            
            @Override
            public int getItemType() {
            // The adapter's row type is uitype itself, so changing uitype changes which layout a
            // row gets.
            return uitype;
            }
        }
        /**
         * The author shown on a collected row: name, avatar and official flag.
         */
        public static class UserInfoBean {
            public String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String avator;

            public String getAvator() {
                return avator;
            }

            public void setAvator(String avator) {
                this.avator = avator;
            }

            /**
             * Marks an official author. Its getter keeps the field's prefix, as isIs_official.
             */
            public boolean is_official;

            public boolean isIs_official() {
                return is_official;
            }

            public void setIs_official(boolean is_official) {
                this.is_official = is_official;
            }

        }
    }
}

