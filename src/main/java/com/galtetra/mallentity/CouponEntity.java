/*
 * Maps one page of the user's coupons. CouponEntity wraps a DataBean, and the DataBean's list
 * holds one RowsBean per coupon. RowsBean implements the adapter library's multi-type interface,
 * so the same objects feed the list directly, and the row layout comes from the type field. The
 * server's numeric and text fields sit side by side: threshold and string_threshold, for example,
 * are stored separately, and nothing here keeps them in step. getItemType is kept out of JSON both
 * ways, so parsing never touches the row type.
 */
package com.galtetra.mallentity;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of the user's coupons (user_coupon/user_coupon_list). coupon_type is "mj" (money off),
 * "zk" (discount) or "sj" (random amount); coupon_scope is "all", "inc" or "exc". type,
 * specVisible, productId and rowsBean are set on the client: the list's row type, whether the
 * instructions are open, and the goods fetched for the coupon.
 */
public class CouponEntity {

    /**
     * Null until setData runs; getData does no check, so test it before reading rows.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; the list is stored by reference, so edits through getRows change this
         * page.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One coupon, used both as parsed data and as a list row.
         */
        public static class RowsBean implements MultiItemEntity {

            private int coupon_id;
            private String coupon_name;
            private String coupon_type;
            private String coupon_scope;
            private String instructions;
            /**
             * The times are raw longs with no unit fixed here; formatting them is left to the
             * reader.
             */
            private long use_start_time;
            private long use_end_time;
            private long used_time;
            /**
             * Stored apart from is_threshold; nothing here makes a zero threshold clear the flag,
             * or the other way round.
             */
            private double threshold;
            private int is_threshold;
            /**
             * Ready-made text beside the numeric fields, as is string_title_main; nothing here
             * rebuilds it when threshold changes.
             */
            private String string_threshold;
            private String string_title_main;
            /**
             * The amounts are doubles, so sums of them can carry binary rounding error; round them
             * before display.
             */
            private double reduction_reduction;
            private int reduction_is_repetition;
            private double max_reduce;
            private double discount_rule_discount;
            private int discount_rule_is_limit;
            private double discount_rule_max_discount;
            private double random_random_amount;
            /**
             * 0 until set; a coupon with no product set reads 0.
             */
            private int productId;
            /**
             * 0 until set, and because getItemType returns it as is, a row left at 0 reports item
             * type 0 to the adapter.
             */
            private int type;
            /**
             * False by default, so the instructions start closed.
             */
            private boolean specVisible;
            /**
             * Holds a whole page of goods (CouponImageEntity.DataBean), not a single row; null
             * until set.
             */
            private CouponImageEntity.DataBean rowsBean;

            public int getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(int coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public String getCoupon_type() {
                return coupon_type;
            }

            public void setCoupon_type(String coupon_type) {
                this.coupon_type = coupon_type;
            }

            public String getCoupon_scope() {
                return coupon_scope;
            }

            public void setCoupon_scope(String coupon_scope) {
                this.coupon_scope = coupon_scope;
            }

            public String getInstructions() {
                return instructions;
            }

            public void setInstructions(String instructions) {
                this.instructions = instructions;
            }

            public long getUse_start_time() {
                return use_start_time;
            }

            public void setUse_start_time(long use_start_time) {
                this.use_start_time = use_start_time;
            }

            public long getUse_end_time() {
                return use_end_time;
            }

            public void setUse_end_time(long use_end_time) {
                this.use_end_time = use_end_time;
            }

            public long getUsed_time() {
                return used_time;
            }

            public void setUsed_time(long used_time) {
                this.used_time = used_time;
            }

            public double getThreshold() {
                return threshold;
            }

            public void setThreshold(double threshold) {
                this.threshold = threshold;
            }

            public int getIs_threshold() {
                return is_threshold;
            }

            public void setIs_threshold(int is_threshold) {
                this.is_threshold = is_threshold;
            }

            public String getString_threshold() {
                return string_threshold;
            }

            public void setString_threshold(String string_threshold) {
                this.string_threshold = string_threshold;
            }

            public String getString_title_main() {
                return string_title_main;
            }

            public void setString_title_main(String string_title_main) {
                this.string_title_main = string_title_main;
            }

            public double getReduction_reduction() {
                return reduction_reduction;
            }

            public void setReduction_reduction(double reduction_reduction) {
                this.reduction_reduction = reduction_reduction;
            }

            public int getReduction_is_repetition() {
                return reduction_is_repetition;
            }

            public void setReduction_is_repetition(int reduction_is_repetition) {
                this.reduction_is_repetition = reduction_is_repetition;
            }

            public double getMax_reduce() {
                return max_reduce;
            }

            public void setMax_reduce(double max_reduce) {
                this.max_reduce = max_reduce;
            }

            public double getDiscount_rule_discount() {
                return discount_rule_discount;
            }

            public void setDiscount_rule_discount(double discount_rule_discount) {
                this.discount_rule_discount = discount_rule_discount;
            }

            public int getDiscount_rule_is_limit() {
                return discount_rule_is_limit;
            }

            public void setDiscount_rule_is_limit(int discount_rule_is_limit) {
                this.discount_rule_is_limit = discount_rule_is_limit;
            }

            public double getDiscount_rule_max_discount() {
                return discount_rule_max_discount;
            }

            public void setDiscount_rule_max_discount(double discount_rule_max_discount) {
                this.discount_rule_max_discount = discount_rule_max_discount;
            }

            public double getRandom_random_amount() {
                return random_random_amount;
            }

            public void setRandom_random_amount(double random_random_amount) {
                this.random_random_amount = random_random_amount;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isSpecVisible() {
                return specVisible;
            }

            public void setSpecVisible(boolean specVisible) {
                this.specVisible = specVisible;
            }

            public CouponImageEntity.DataBean getRowsBean() {
                return rowsBean;
            }

            public void setRowsBean(CouponImageEntity.DataBean rowsBean) {
                this.rowsBean = rowsBean;
            }

            /**
             * Kept out of fastjson in both directions, so no itemType key is written, and none is
             * looked for when parsing. The row type comes only from type.
             */
            @JSONField(serialize = false, deserialize = false)
            @Override
            public int getItemType() {
                return type;
            }
        }
    }
}
