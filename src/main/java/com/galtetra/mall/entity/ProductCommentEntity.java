/*
 * Comment list response: CommentData holds a total count and a list of CommentItem entries, each
 * with content, date, rating and three flags. An item's list type follows its hasImage flag, so
 * the adapter can tell comments with images from text-only ones.
 */
package com.galtetra.mall.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.List;

public class ProductCommentEntity implements IEntity {

    public static class CommentData {
        private int total;
        private List<CommentItem> comments;

        public int getTotal() {
            return total;
        }

        public List<CommentItem> getComments() {
            return comments;
        }

        public static class CommentItem implements MultiItemEntity {
            private String content;
            private String date;
            private int rating;

            public int getRating() {
                return rating;
            }

            public void setRating(int rating) {
                this.rating = rating;
            }

            public boolean isVerified() {
                return verified;
            }

            public void setVerified(boolean verified) {
                this.verified = verified;
            }

            /**
             * verified, anonymous and hasImage are declared after their accessors but are ordinary
             * instance fields that default to false.
             */
            private boolean verified;

            public boolean isAnonymous() {
                return anonymous;
            }

            public void setAnonymous(boolean anonymous) {
                this.anonymous = anonymous;
            }

            private boolean anonymous;

            public boolean hasImage() {
                return hasImage;
            }

            public void setHasImage(boolean hasImage) {
                this.hasImage = hasImage;
            }

            private boolean hasImage;

            @Override
            public int getItemType() {
                // A new item has hasImage false by default and so reports 34; setHasImage(true)
                // switches it to 17.
                return hasImage() ? 17 : 34;
            }

            public String getContent() {
                return content;
            }

            public String getDate() {
                return date;
            }
        }
    }


}
