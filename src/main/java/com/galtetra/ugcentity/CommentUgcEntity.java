/*
 * Holds one page of a user's comments as plain mutable objects: DataBean carries the row list plus
 * a total and a last-page flag, and each ListBean is one row. Every field is public and also has a
 * getter and setter that read and write it directly, so code may use either route and sees the
 * same value. ListBean implements MultiItemEntity, and its getItemType returns the same int as
 * type, so a row's type alone decides which item kind a multi-type adapter treats it as.
 */
package com.galtetra.ugcentity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of a user's comments.
 */
public class CommentUgcEntity {
    /**
     * Page wrapper whose list is never initialised here, so it stays null until set and callers
     * must check it before iterating.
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
         * Stored independently of list; nothing here keeps it equal to list.size().
         */
        public int total_count;

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        /**
         * Defaults to false, so a page whose flag was never set reads as not the last one.
         */
        public boolean is_last_page;

        public boolean isIs_last_page() {
            return is_last_page;
        }

        public void setIs_last_page(boolean is_last_page) {
            this.is_last_page = is_last_page;
        }

        public static class ListBean implements MultiItemEntity {
            /** type 0 is the empty-list placeholder row, 1 a real comment. */
            public int type;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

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

            public long create_time;

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> link_infos;

            public List<String> getLink_infos() {
                return link_infos;
            }

            public void setLink_infos(List<String> link_infos) {
                this.link_infos = link_infos;
            }

            /**
             * Holds Integer boxes, so an element can be null, and unboxing such an element into an
             * int throws NullPointerException.
             */
            public List<Integer> user_array;

            public List<Integer> getUser_array() {
                return user_array;
            }

            public void setUser_array(List<Integer> user_array) {
                this.user_array = user_array;
            }

            public String source_img_url;

            public String getSource_img_url() {
                return source_img_url;
            }

            public void setSource_img_url(String source_img_url) {
                this.source_img_url = source_img_url;
            }

            public int source_Id;

            public int getSource_Id() {
                return source_Id;
            }

            public void setSource_Id(int source_Id) {
                this.source_Id = source_Id;
            }

            public String source_type_field;

            public String getSource_type_field() {
                return source_type_field;
            }

            public void setSource_type_field(String source_type_field) {
                this.source_type_field = source_type_field;
            }

            /**
             * Leaves type at 0, so a row built this way and never given a type reports item type 0
             * from getItemType.
             */
            public ListBean() {
            }
            
            /**
             * Sets only type and leaves every other field null or 0; for example, new ListBean(0)
             * yields a row whose getItemType returns 0.
             */
            public ListBean(int type) {
            this.type = type;
            }
            
            /**
             * Returns type unchanged, so a later setType call changes the kind reported the next
             * time this is asked.
             */
            @Override
            public int getItemType() {
            return type;
            }
        }
    }
}

