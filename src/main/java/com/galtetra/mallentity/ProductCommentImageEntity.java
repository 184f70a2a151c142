/*
 * Holds the reply of an image upload for the comment forms: a list of images, each with its file
 * name and URL. ProductDetailEntity's form rows keep these ImagesBean objects in their
 * imagesBeanList.
 */
package com.galtetra.mallentity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

/**
 * Images of a product comment as the comment forms upload them: each with its file name and URL.
 */
public class ProductCommentImageEntity implements IEntity {
    public static class DataBean {
        /**
         * Null until set, so a reply without images leaves no list to iterate.
         */
        private List<ImagesBean> images;

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public static class ImagesBean {
            private String filename;
            /**
             * The url is what a comment later refers to, while filename is kept alongside it from
             * the same reply.
             */
            private String url;

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
