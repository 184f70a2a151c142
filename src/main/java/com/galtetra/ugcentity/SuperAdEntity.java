/*
 * Paged response whose items are Data records, each with an id, title, load URL, tab colour and
 * status bar flag. The paging wrapper comes from BasePageEntity, with Data as its item type. Data
 * keeps its fields private and exposes one plain getter and one plain setter for each.
 */
package com.galtetra.ugcentity;

public class SuperAdEntity extends BasePageEntity<SuperAdEntity.Data> {

    /**
     * Item type for the page; its accessors only read and write the fields, with no checks or
     * conversion of the stored values.
     */
    public static class Data{

        private int id;
        private String title;
        private String load_url;
        private String tab_color;
        private int status_bar_flag;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLoad_url() {
            return load_url;
        }

        public String getTab_color() {
            return tab_color;
        }

        public int getStatus_bar_flag() {
            return status_bar_flag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLoad_url(String load_url) {
            this.load_url = load_url;
        }

        public void setTab_color(String tab_color) {
            this.tab_color = tab_color;
        }

        public void setStatus_bar_flag(int status_bar_flag) {
            this.status_bar_flag = status_bar_flag;
        }
    }
}
