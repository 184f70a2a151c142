package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.entity.OrderConfirmDetailEntity;

import java.util.List;

/**
 * products and couponIds are null until assigned; amount starts empty, for a group order's role and
 * group. The int fields default to 0.
 */
public class OrderConfirm {

    public String orderId;
    public String address;
    public String remark;
    public int payType;
    public int status;
    public int couponCount;
    public int pointsUsed;
    public boolean giftWrapped;
    public OrderConfirm.Amount amount = new OrderConfirm.Amount();
    public List<OrderConfirmDetailEntity.OrderProductsBean> products;
    public List<Integer> couponIds;

    /**
     * The parts are stored separately, and no sum is computed here.
     */
    public static class Amount {
        public int total;
        public int discount;
        public int freight;
        public int role;

        public int groupId;

        public int activityId;
    }
    public int points;
}
