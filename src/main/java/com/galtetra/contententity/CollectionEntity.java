/*
 * Holds the parsed answer of the collection list: code and msg, then data as a list of entries.
 * Entries have getters only, so nothing here can change them after parsing.
 */
package com.galtetra.contententity;

import java.util.List;

/**
 * The user's collected articles: title, intro and cover image.
 */
public class CollectionEntity {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        private String title;
        private String intro;
        private String imgurl;

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
