package com.galtetra.contententity;

import java.util.List;

/**
 * The home icon grid and the category list: each entry has a name and an icon image.
 */
public class IconEntity {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        private String name;
        private String img;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
