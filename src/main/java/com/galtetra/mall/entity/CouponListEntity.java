/*
 * Coupon list read into public fields. Each CouponItem keeps ids, values, prices and times as
 * strings and holds rules and values as string lists; only type is an int.
 */
package com.galtetra.mall.entity;

import java.util.List;

public class CouponListEntity {
    public List<CouponItem> coupons;

    public static class CouponItem {
        public String id;   //优惠券id
        public String name;   //优惠券名
        public String value;   //优惠券值
        public String desc;   //优惠券描述
        public int type;   //优惠券类型
        public String startTime;   //开始时间
        public String endTime;   //结束时间
        public List<String> rules;   // 优惠券使用规则
        public String originPrice;

        public List<String> values;

        public String price;

        public String image;

        public String payCount;
    }
}
