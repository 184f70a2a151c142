/*
 * One page of a category's articles. Paging fields and the item list come from BasePageEntity, and
 * each item is a Content. Every Content field is public and also has a getter and setter, so
 * callers can read and write it either way.
 */
package com.galtetra.ugcentity;

/**
 * One page of articles of a category.
 */
public class ArticleEntity extends BasePageEntity<ArticleEntity.Content> {
    /**
     * One article card: its id, text, cover image, counters, whether the viewer liked it and the
     * author's info.
     */
    public static class Content {
        public int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String sub_title;

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        /**
         * like_num, comment_num and view_num are plain counts stored as given; nothing here keeps
         * them in step with current_user_like.
         */
        public int like_num;

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int comment_num;

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public String list_img_url;

        public String getList_img_url() {
            return list_img_url;
        }

        public void setList_img_url(String list_img_url) {
            this.list_img_url = list_img_url;
        }

        public int view_num;

        public int getView_num() {
            return view_num;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }

        /**
         * True when the current user has liked this article. Flipping it does not change like_num.
         */
        public boolean current_user_like;

        public boolean isCurrent_user_like() {
            return current_user_like;
        }

        public void setCurrent_user_like(boolean current_user_like) {
            this.current_user_like = current_user_like;
        }

        public UserInfoEntity user_info;

        public UserInfoEntity getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoEntity user_info) {
            this.user_info = user_info;
        }

    }
}

