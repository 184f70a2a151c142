/*
 * Holds order-confirmation data. It contains discount amount and freight as strings, an
 * ExceptionOrderItems block with an advised price and a tag list, and a RightsCardListDetail bound
 * from user_equity_card_info. That detail holds the card list plus its own price and freight. Each
 * RightsCard also acts as a list row through MultiItemEntity, where getItemType turns its uiType
 * into a view type. No field is derived from another.
 */
package com.galtetra.mallentity;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ConfirmOrderServerEntity {


    /**
     * exception_order_items : {"advise_price":"3.00","active_tags":["not_confirm"]}
     * discount_amount : 0.00
     * discount_freight : 20.00
     */

    private ExceptionOrderItems exception_order_items;
    /**
     * Money values stay as strings such as "0.00" and "20.00" in the sample, so they must be
     * parsed before any sum.
     */
    private String discount_amount;
    private String discount_freight;
    /**
     * fastjson binds the user_equity_card_info key to this field; without the annotation the Java
     * name would be used as the key.
     */
    @JSONField(name = "user_equity_card_info")
    private RightsCardListDetail rightsCardListDetail;
    private String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getDiscount_freight() {
        return discount_freight;
    }

    public void setDiscount_freight(String discount_freight) {
        this.discount_freight = discount_freight;
    }

    public ExceptionOrderItems getException_order_items() {
        return exception_order_items;
    }

    public void setException_order_items(ExceptionOrderItems exception_order_items) {
        this.exception_order_items = exception_order_items;
    }

    public RightsCardListDetail getRightsCardListDetail() {
        return rightsCardListDetail;
    }

    public void setRightsCardListDetail(RightsCardListDetail rightsCardListDetail) {
        this.rightsCardListDetail = rightsCardListDetail;
    }

    public static class ExceptionOrderItems {
        /**
         * advise_price : 3.00
         * active_tags : ["not_confirm"]
         */

        private String advise_price;
        /**
         * Tags arrive as a string array, for example ["not_confirm"] in the sample, and the getter
         * returns the array itself rather than a copy.
         */
        private String[] active_tags;

        public String getAdvise_price() {
            return advise_price;
        }

        public void setAdvise_price(String advise_price) {
            this.advise_price = advise_price;
        }

        public String[] getActive_tags() {
            return active_tags;
        }

        public void setActive_tags(String[] active_tags) {
            this.active_tags = active_tags;
        }
    }

    public static class RightsCardListDetail {

        /**
         * details : [{"id":4,"name":"停车券","use_intro":"停车券减免30元","is_select":0,"is_can_select":1,"reason":"可用"},{"id":3,"name":"阿尔法抵用券","use_intro":"可抵扣10元","is_select":1,"is_can_select":0,"reason":"达不到使用门槛"}]
         */
        private List<RightsCard> details;

        /**
         * Price and freight sit beside the card list but do not appear in the sample comment; both
         * stay as strings.
         */
        private String price;
        private String freight;

        public List<RightsCard> getDetails() {
            return details;
        }

        public void setDetails(List<RightsCard> details) {
            this.details = details;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * 用户算力权益卡
     */
    public static class RightsCard implements MultiItemEntity{

        private int id;
        /**
         * 算力权益卡名字
         */
        private String name;
        /**
         * 算力权益卡说明文字
         */
        private String use_intro;
        /**
         * 是否选中
         */
        private boolean is_select;
        /**
         * 是否可选
         */
        private boolean is_can_select;
        /**
         * 用户该算力权益卡的使用嘛
         */
        private String reason;
        /**
         * Set only by the RightsCard(int) constructor or by setUiType; an object built with the
         * no-argument constructor keeps 0 here.
         */
        private int uiType;

        /**
         * Sets the row kind up front; the card data fields stay at their defaults until the
         * setters run.
         */
        public RightsCard(int uiType) {
            this.uiType = uiType;
        }

        public RightsCard() {

        }

        /**
         * TYPE_IN_USE is 34 and TYPE_NO_USE is 34 >> 1, which is 17, so getItemType can report two
         * distinct kinds of row.
         */
        public static final int TYPE_IN_USE = 34;
        public static final int TYPE_NO_USE = TYPE_IN_USE >> 1;
        @Override
        public int getItemType() {
            // A uiType of 0 falls back to TYPE_IN_USE. So new RightsCard() gives 34, new
            // RightsCard(TYPE_NO_USE) gives 17, and any other nonzero value is returned unchanged.
            return uiType == 0? TYPE_IN_USE: uiType;
        }

        public boolean isIs_can_select() {
            return is_can_select;
        }

        public void setIs_can_select(boolean is_can_select) {
            this.is_can_select = is_can_select;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getUse_intro() {
            return use_intro;
        }

        public int getUiType() {
            return uiType;
        }

        public void setUiType(int uiType) {
            this.uiType = uiType;
        }

        public void setUse_intro(String use_intro) {
            this.use_intro = use_intro;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
