/*
 * Maps the share poster reply under postInfo: product name, group number, inviter, avatar, two
 * picture strings and two prices, all held as strings.
 */
package com.galtetra.mallentity;

/** Reply of a group-buy's share poster data. */
public class BuyTogetherPostEntity {
    /**
     * Null until set, so readers check it before reading any poster field.
     */
    private PostInfoBean postInfo;

    public PostInfoBean getPostInfo() {
        return postInfo;
    }

    public void setPostInfo(PostInfoBean postInfo) {
        this.postInfo = postInfo;
    }

    public static class PostInfoBean {
        private String productName;
        /**
         * groupNum is text, not an int, so it is shown as given and needs parsing before use as a
         * count.
         */
        private String groupNum;
        private String invitorName;
        private String avatar;
        /**
         * sharePic and img are separate strings, and nothing here ties one to the other.
         */
        private String sharePic;
        private String img;
        /**
         * price and originPrice are text too, so comparing them to show a saving means parsing
         * both.
         */
        private String price;
        private String originPrice;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(String groupNum) {
            this.groupNum = groupNum;
        }

        public String getInvitorName() {
            return invitorName;
        }

        public void setInvitorName(String invitorName) {
            this.invitorName = invitorName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }
    }
}
