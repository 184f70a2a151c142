/*
 * Holds the parsed answer of the user's comment list: code and msg, then one entry per comment
 * with the commenter's name, avatar, creation time and text, beside the commented item's fields.
 */
package com.galtetra.contententity;

import java.util.List;

/**
 * The user's comments, each with the commented item's title, intro and image.
 */
public class MCommentEntity {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        private String user_name;
        private String avator;
        /**
         * Kept as the String the server sent; no date parsing happens here.
         */
        private String created_at;
        private String content;
        private String title;
        private String intro;
        private String imgurl;

        public String getUser_name() {
            return user_name;
        }

        public String getAvator() {
            return avator;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getContent() {
            return content;
        }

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
