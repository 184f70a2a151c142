/*
 * Holds an image ad block as nested mutable beans: an int activeIndex and a list of ImgAdItem.
 * Each item carries url and imageUrl strings, an int width and height, one ImgAdLink and lists of
 * HotArea. Each HotArea holds its own ImgAdLink and two Points, so the same link type appears both
 * on a whole item and on each of its areas. Nothing here checks that activeIndex lies inside imgs
 * or that the two points of an area are ordered.
 */
package com.galtetra.mall.entity;

import java.util.List;

public class ShopPageImgAdCard {
    /**
     * Plain int that reads 0 when unset. No code here ties it to imgs, so an index of 2 on a
     * one-image list is not caught at this level.
     */
    private int activeIndex;
    private List<ImgAdItem> imgs;

    public int getActiveIndex() {
        return activeIndex;
    }

    public void setActiveIndex(int activeIndex) {
        this.activeIndex = activeIndex;
    }

    public List<ImgAdItem> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgAdItem> imgs) {
        this.imgs = imgs;
    }

    /**
     * One image with its size and link. width and height are ints that read 0 when unset, so any
     * ratio computed from them must guard against dividing by zero, for example height / width on
     * an item with no size.
     */
    public static class ImgAdItem {
        private String url;
        private String imageUrl;
        private int width;
        private int height;
        private ImgAdLink link;
        /**
         * hotAreas and areas are two separate lists of the same type; each getter returns only its
         * own field.
         */
        private List<HotArea> hotAreas;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public ImgAdLink getLink() {
            return link;
        }

        public void setLink(ImgAdLink link) {
            this.link = link;
        }

        public List<HotArea> getHotAreas() {
            return hotAreas;
        }

        public void setHotAreas(List<HotArea> hotAreas) {
            this.hotAreas = hotAreas;
        }
        /**
         * areas has a getter but no setter in this class, so code that fills beans only through
         * setters leaves it null.
         */
        private List<HotArea> areas;

        public List<HotArea> getAreas() {
            return areas;
        }
    }

    /**
     * Link target shared by images and hot areas. type is a free string. The other fields form
     * sets by name: page (pageId, pageTab), product (productId), coupon (couponId, couponType,
     * couponParam, couponName, couponCategory), tag and diyTag, group (groupId, groupName,
     * groupParam), and tab.
     */
    public static class ImgAdLink {
        private String type;
        /**
         * Every int id reads 0 when unset, and every string field reads null.
         */
        private int pageId;
        private String pageTab;
        private int productId;
        private int couponId;
        private int couponType;
        private String couponParam;
        private String couponName;
        private int couponCategory;
        private String tag;
        private String diyTag;
        private String groupId;
        private String groupName;
        private String groupParam;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getPageId() {
            return pageId;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public String getPageTab() {
            return pageTab;
        }

        public void setPageTab(String pageTab) {
            this.pageTab = pageTab;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public String getCouponParam() {
            return couponParam;
        }

        public void setCouponParam(String couponParam) {
            this.couponParam = couponParam;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getCouponCategory() {
            return couponCategory;
        }

        public void setCouponCategory(int couponCategory) {
            this.couponCategory = couponCategory;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getDiyTag() {
            return diyTag;
        }

        public void setDiyTag(String diyTag) {
            this.diyTag = diyTag;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupParam() {
            return groupParam;
        }

        public void setGroupParam(String groupParam) {
            this.groupParam = groupParam;
        }
        /**
         * tab is a field separate from pageTab. Like areas, it has only a getter here.
         */
        private String tab;

        public String getTab() {
            return tab;
        }
    }

    /**
     * A region given by two points, with a link of its own. Nothing here requires start to have
     * smaller coordinates than end.
     */
    public static class HotArea {
        private Point start;
        private Point end;
        private ImgAdLink link;

        public Point getStart() {
            return start;
        }

        public void setStart(Point start) {
            this.start = start;
        }

        public Point getEnd() {
            return end;
        }

        public void setEnd(Point end) {
            this.end = end;
        }

        public ImgAdLink getLink() {
            return link;
        }

        public void setLink(ImgAdLink link) {
            this.link = link;
        }

        /**
         * Coordinates are doubles with no range check in this class.
         */
        public static class Point {
            private double x;
            private double y;

            public double getX() {
                return x;
            }

            public void setX(double x) {
                this.x = x;
            }

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }
        }
    }
}
