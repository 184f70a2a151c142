/*
 * Maps one group-buy detail reply: the group's product, prices, counts, status and times, plus the
 * list of members who joined. The class has only getters and setters; no value is checked or
 * derived here.
 */
package com.galtetra.mallentity;

import java.util.List;

/** Reply of a group-buy's detail. */
public class BuyTogetherEntity {
    /**
     * The whole detail sits under this one object, which has no initial value, so callers read
     * getGroupDetail and check it for null before any field.
     */
    private GroupDetailBean groupDetail;

    public GroupDetailBean getGroupDetail() {
        return groupDetail;
    }

    public void setGroupDetail(GroupDetailBean groupDetail) {
        this.groupDetail = groupDetail;
    }

    public static class GroupDetailBean {
        private int id;
        /**
         * orderId and productId are strings here, while BuyTogetherAdapter.Item keeps both as
         * ints. Copying them across needs parsing, which throws on non-numeric text.
         */
        private String orderId;
        private String productId;
        private String productImage;
        private String productName;
        /**
         * Both prices stay as text, so any comparison or sum needs parsing first.
         */
        private String price;
        private String activePrice;
        private int is_alone;
        /**
         * needNum, memberNum and soldNum are plain counts, with no relation between them enforced
         * here.
         */
        private int needNum;
        private int memberNum;
        private int soldNum;
        /**
         * status is an int whose codes are not defined in this class; Item.setStatus takes the
         * same int type.
         */
        private int status;
        private boolean inGroup;
        /**
         * periodTime is a string, unlike the three long times below, so it takes no part in time
         * arithmetic without parsing.
         */
        private String periodTime;
        /**
         * The three times are longs. A millisecond count above 2,147,483,647, about 24.8 days,
         * would overflow an int.
         */
        private long groupTime;
        private long activityEndTime;
        private long serverTime;
        /**
         * Null when never set. Each Member holds a name, avatar, role and entry time.
         */
        private List<Member> members;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getActivePrice() {
            return activePrice;
        }

        public void setActivePrice(String activePrice) {
            this.activePrice = activePrice;
        }

        public int getIs_alone() {
            return is_alone;
        }

        public void setIs_alone(int is_alone) {
            this.is_alone = is_alone;
        }

        public int getNeedNum() {
            return needNum;
        }

        public void setNeedNum(int needNum) {
            this.needNum = needNum;
        }

        public int getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(int memberNum) {
            this.memberNum = memberNum;
        }

        public int getSoldNum() {
            return soldNum;
        }

        public void setSoldNum(int soldNum) {
            this.soldNum = soldNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isInGroup() {
            return inGroup;
        }

        public void setInGroup(boolean inGroup) {
            this.inGroup = inGroup;
        }

        public String getPeriodTime() {
            return periodTime;
        }

        public void setPeriodTime(String periodTime) {
            this.periodTime = periodTime;
        }

        public long getGroupTime() {
            return groupTime;
        }

        public void setGroupTime(long groupTime) {
            this.groupTime = groupTime;
        }

        public long getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(long activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public long getServerTime() {
            return serverTime;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

        public List<Member> getMembers() {
            return members;
        }

        public void setMembers(List<Member> members) {
            this.members = members;
        }
    }

    /**
     * One joined member. BuyTogetherAdapter.Member takes the joined-at time as a String, so
     * entryTime has to be formatted before it is copied there.
     */
    public static class Member {
        private String name;
        private String avatar;
        /**
         * role is an int with no codes defined here.
         */
        private int role;
        private long entryTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public long getEntryTime() {
            return entryTime;
        }

        public void setEntryTime(long entryTime) {
            this.entryTime = entryTime;
        }
    }
}
