/*
 * Holds one page of the home feed as parsed: code and msg, then data with a list of rows. A single
 * row type carries the fields of every kind of entry (title, intro, names, images, video URL,
 * counts and marks), and each row fills those it needs. All row fields have getters only.
 */
package com.galtetra.contententity;

import java.util.List;

/**
 * One page of home-feed rows (articles, reports and videos of a category), as the list adapters in
 * view.adapter show them.
 */
public class HomeEntity {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * Null rather than empty when the answer has no rows.
         */
        public List<RowsBean> rows;

        public static class RowsBean {
            private String title;
            private String intro;
            private String name;
            private String catname;
            private String imgurl;
            private String icon;
            private String videourl;
            private int hits;
            /**
             * ishot and isnew are kept as the ints sent and are not turned into booleans here;
             * both read 0 when absent.
             */
            private int ishot;
            private int isnew;

            public String getTitle() {
                return title;
            }

            public String getIntro() {
                return intro;
            }

            public String getName() {
                return name;
            }

            public String getCatname() {
                return catname;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getIcon() {
                return icon;
            }

            public String getVideourl() {
                return videourl;
            }

            public int getHits() {
                return hits;
            }

            public int getIshot() {
                return ishot;
            }

            public int getIsnew() {
                return isnew;
            }
        }
    }
}
