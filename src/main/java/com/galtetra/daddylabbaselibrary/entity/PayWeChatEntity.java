/*
 * Nests the WeChat pay fields two levels deep, DataBean and then PayDataBean. DataBean holds no
 * fields of its own, so the values live only in PayDataBean. Each of the five has a private field
 * with a getter and setter and no logic.
 */
package com.galtetra.daddylabbaselibrary.entity;

/**
 * WeChat pay data, parsed from PayReturnEntity.DataBean's pay_data.
 */
public class PayWeChatEntity {

    public static class DataBean {

        /**
         * All five values are Strings, so none of them is converted or range-checked on the way
         * in.
         */
        public static class PayDataBean {
            private String noncestr;
            private String partnerid;
            private String prepayid;
            private String sign;
            /**
             * timestamp is kept as text, not a number, so it is passed along exactly as it was
             * received.
             */
            private String timestamp;

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            /**
             * sign is stored as received; nothing here computes or verifies it.
             */
            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }
        }
    }
}
