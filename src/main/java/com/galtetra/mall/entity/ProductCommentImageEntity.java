/*
 * Holds a comment image's url and thumbnail strings in CommentImage, nested inside an otherwise
 * empty ImageWrapper; ProductDetailEntity.DetailItem keeps a list of these.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class ProductCommentImageEntity implements IEntity {
    public static class ImageWrapper {
        public static class CommentImage {
            private String url;
            private String thumbnail;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }
        }
    }
}
