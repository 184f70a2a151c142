package com.galtetra.contententity;

import java.util.List;

/**
 * One page of video rows; type 0 is a video row, any other type a defined (plain) row.
 */
public class VideoEntity {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<RowsBean> rows;

        public static class RowsBean {
            private int type;
            private String img;
            private String title;
            private int hits;

            public int getType() {
                return type;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public int getHits() {
                return hits;
            }
        }
    }
}
