/*
 * Order detail held in public fields and grouped into nested classes for goods, SKUs, gifts,
 * coupons, times, payment, shipping, refund, contact, status and remarks. The goods, SKU and
 * coupon classes extend BaseNode and return null from getChildNode, so a node-based list shows
 * them as rows without children; the other nested classes are plain holders. Nothing here computes
 * or checks a value: whoever builds the object sets the fields, and readers take them as they are.
 */
package com.galtetra.mall.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class OrderDetailEntity2 {
    public String orderId;      //    订单id
    public String orderNo;
    public List<OrderGoodsNode> goodsNodes;      //    商品信息
    public List<OrderSkuNode> skuNodes;
    public OrderGiftGroup giftGroup;
    public String remark;      //    备注信息
    public List<OrderCouponNode> couponNodes;      //    优惠券信息
    public OrderTimeInfo timeInfo;     //    时间
    public OrderPayMethod payMethod;      //    支付方式
    public OrderShippingInfo shippingInfo;
    public OrderRefundInfo refundInfo;
    public OrderContactInfo contactInfo;
    /**
     * Set by whoever builds this object; nothing in the class derives it from refundInfo or
     * statusInfo.
     */
    public boolean refundable;
    public OrderStatusInfo statusInfo;
    public String buyerNote;
    public OrderRemarkInfo remarkInfo;



    public static class OrderGoodsNode extends BaseNode {
        public String title;
        public String desc;
        public String link;
        public String image;
        public String skuId;
        public String spec;
        public String brand;

        public List<String> tags;
        public List<String> images;

        public int status;
        public int type;
        public int quantity;
        public int stock;
        public int limit;
        public int sort;

        /**
         * Returning null means no child nodes, so each goods row stays a leaf when the list
         * expands.
         */
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
        /**
         * name, count and price are separate fields from title, quantity and the others above;
         * nothing here copies one set into the other.
         */
        public String name;

        public List<String> labels;

        public int count;

        public String price;

        public int flag;

        public String linePrice;
    }

    public static class OrderSkuNode extends BaseNode {
        public String name;
        public int count;

        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
    }

    public static class OrderGiftGroup {
        public String title;
        public int count;
        public List<OrderGiftItem> gifts;

        public static class OrderGiftItem {
            public String name;
            public int count;

            /**
             * Sets only name and count; type and icon keep their defaults, 0 and null, until they
             * are assigned.
             */
            public OrderGiftItem(String name, int count) {
                this.name = name;
                this.count = count;
            }

            /**
             * The no-argument form, for code that fills the fields after construction, such as a
             * JSON reader.
             */
            public OrderGiftItem() {
            }
            public int type;

            public String icon;
        }
    }

    public static class OrderShippingInfo {
        public int count;
        public int type;
        public String company;
        public String trackingNo;
        public String contact;
        public String phone;
        public String address;
        public int status;
        /**
         * shipTime here is a separate field from OrderTimeInfo.shipTime, and nothing keeps the two
         * in step.
         */
        public long deliverTime;
        public long shipTime;
        public String closeReason;
        public String payAmount;
    }

    public static class OrderRefundInfo {
        public String reason;
        public String amount;
        public int status;
    }

    public static class OrderCouponNode extends BaseNode {
        public String title;
        public String desc;
        public String amount;
        public String validTime;
        public int type;

        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
        public String image;

        public int count;

        public String spec;

        public String name;
    }

    /**
     * With the limits counted from their start times, a createTime of 1,000,000 and a payTimeLimit
     * of 900,000 give a pay deadline of 1,900,000. At a currentTime of 1,500,000, that leaves
     * 400,000 ms.
     */
    public static class OrderTimeInfo {
        public long createTime;
        public long payTime;
        public long shipTime;
        public long finishTime;
        public long closeTime;
        /** Time allowed for paying, counted from createTime (ms). */
        public long payTimeLimit;
        /** Time allowed for confirming receipt, counted from shipTime (ms). */
        public long receiveTimeLimit;
        /** The server's time when the order was read (ms). */
        public long currentTime;
    }

    public static class OrderPayMethod {
        public int type;
        public String name;
    }

    public static class OrderContactInfo {
        public String name;
        public String phone;
        public String address;
        public String mobile;
    }

    public static class OrderStatusInfo{
        public String text;
    }

    public static class OrderRemarkInfo{
        public String text;
    }
}
