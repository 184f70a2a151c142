/*
 * Holds a parsed article-detail answer: code and msg from the server, then under data the related
 * items, each with an intro, a hit count and an image URL.
 */
package com.galtetra.contententity;

import java.util.List;

/**
 * An article's detail; about lists the related videos and articles shown under it.
 */
public class ArticleDetailEntity {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<AboutBean> about;

        public static class AboutBean {
            private String intro;
            /**
             * hits has only a getter and stays 0 unless parsing fills it.
             */
            private int hits;
            private String imgurl;

            public String getIntro() {
                return intro;
            }

            public int getHits() {
                return hits;
            }

            public String getImgurl() {
                return imgurl;
            }
        }
    }
}
