/*
 * Payment result model whose PayResultData carries an order id, status, message, amount, pay type
 * and several long time values; every field has a getter and none has a setter.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class PayResultReturnEntity implements IEntity {

    public static class PayResultData{

        private long orderId;
        private int status;
        private String message;
        private long payTime;
        /**
         * amount is a float, unlike the long ids and time values.
         */
        private float amount;
        private int payType;
        private long createTime;


        public long getOrderId() {
            return orderId;
        }

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public long getPayTime() {
            return payTime;
        }

        public float getAmount() {
            return amount;
        }

        public int getPayType() {
            return payType;
        }

        public long getCreateTime() {
            return createTime;
        }
        /**
         * payTimeLimit and currentTime are declared between getters but are ordinary PayResultData
         * fields like the rest.
         */
        private long payTimeLimit;

        public long getPayTimeLimit() {
            return payTimeLimit;
        }

        private long currentTime;

        public long getCurrentTime() {
            return currentTime;
        }
    }
}
