/*
 * Group-buy detail response: the outer object holds one GroupBuyDetail under the group_detail key.
 * That detail carries product, price, head-count, timing and membership data, plus a list of
 * GroupMember. Annotated fields read the snake_case keys shown, while joinNum, status and members
 * have no annotation and read keys spelled like the field. Every class has getters only. Prices
 * are strings and times are longs, passed through without conversion.
 */
package com.galtetra.mall.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GroupBuyEntity {
    @JSONField(name = "group_detail")
    private GroupBuyDetail groupDetail;

    public GroupBuyDetail getGroupDetail() {
        return groupDetail;
    }

    public static class GroupBuyDetail {
        /**
         * The oid key is stored as orderId, a String, while groupId next to it is an int.
         */
        @JSONField(name = "oid")
        private String orderId;
        @JSONField(name = "group_id")
        private int groupId;   //拼团ID
        @JSONField(name = "product_id")
        private String productId;   //商品ID
        @JSONField(name = "product_name")
        private String productName;   //商品名称
        /**
         * is_alone is held as an int, while is_in_group below is a boolean, so the two flags need
         * different checks.
         */
        @JSONField(name = "is_alone")
        private int alone;
        @JSONField(name = "product_image")
        private String productImage;   //商品图片
        @JSONField(name = "group_people_num")
        private int groupPeopleNum;   //拼团人数
        @JSONField(name = "sale_price")
        private String salePrice;   //价格（显示）
        @JSONField(name = "active_price")
        private String activePrice;   //拼团价格（显示）
        @JSONField(name = "sold_num")
        private int soldNum;

        @JSONField(name = "member_num")
        private int memberNum;   //参团人数

        private int joinNum;    //	已参加团人数

        @JSONField(name = "end_time")
        private long endTime;   //拼团结束时间

        @JSONField(name = "validity_period")
        private String validityPeriod;   //拼团有效时间

        @JSONField(name = "ctime")
        private long createTime;   //创建时间

        /**
         * The server's clock at response time. Comparing endTime with it instead of the device
         * clock keeps both values on one clock: for example, an end of 5000 and a now of 3000
         * leave 2000 in their shared unit.
         */
        @JSONField(name = "now")
        private long serverTime;   //当前时间

        @JSONField(name = "is_in_group")
        private boolean inGroup;   //我是否在这个组里
        private int status;   //拼团状态

        /**
         * Package-private and unannotated, so it reads the key members, and classes in this
         * package can reach it directly as well as through getMembers.
         */
        List<GroupMember> members;

        public int getAlone() {
            return alone;
        }

        public String getProductName() {
            return productName;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getProductImage() {
            return productImage;
        }

        public int getGroupPeopleNum() {
            return groupPeopleNum;
        }

        public String getProductId() {
            return productId;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getActivePrice() {
            return activePrice;
        }

        public int getSoldNum() {
            return soldNum;
        }

        public int getMemberNum() {
            return memberNum;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getValidityPeriod() {
            return validityPeriod;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getServerTime() {
            return serverTime;
        }

        public int getStatus() {
            return status;
        }

        public boolean isInGroup() {
            return inGroup;
        }

        public String getOrderId() {
            return orderId;
        }

        public List<GroupMember> getMembers() {
            return members;
        }
    }

    public static class GroupMember {
        private String nickname;   //昵称
        private String avatar;   //头像
        /**
         * Only entryTime is renamed; nickname, avatar, level and leaderFlag read keys with their
         * own names.
         */
        @JSONField(name = "entry_time")
        private long entryTime;   //参团时间
        private int level;   //等级
        private int leaderFlag;   //1 = 团长

        public String getNickname() {
            return nickname;
        }

        public long getEntryTime() {
            return entryTime;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getLeaderFlag() {
            return leaderFlag;
        }

        public int getLevel() {
            return level;
        }
    }
}
