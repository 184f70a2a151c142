/*
 * Holds one page of the daily science list: code and msg, then data with a last-page flag and the
 * page's items, each with an id, a title and a preview image. Unlike the other entities here,
 * every field of DataBean and ListBean also has a setter.
 */
package com.galtetra.contententity;

import java.util.List;

/**
 * One page of the daily science pushes.
 */
public class DailySienceEntity {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * Stays false unless parsing or setIs_last_page sets it, so an answer without the flag
         * reads as "more pages follow".
         */
        private boolean is_last_page;
        /**
         * Stays null rather than empty when the answer has no list, so callers of getList get null
         * in that case.
         */
        private List<ListBean> list;

        public boolean isIs_last_page() {
            return is_last_page;
        }

        public void setIs_last_page(boolean is_last_page) {
            this.is_last_page = is_last_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int id;
            private String title;
            private String preview_img;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPreview_img() {
                return preview_img;
            }

            public void setPreview_img(String preview_img) {
                this.preview_img = preview_img;
            }
        }
    }
}
