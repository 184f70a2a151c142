package com.galtetra.daddylabbaselibrary.entity;

/**
 * Reply of submitting a payment: the channel's pay data (Alipay order text or WeChat JSON), or a
 * zero amount that needs no payment.
 */
public class PayReturnEntity {

    public static class DataBean {
        private boolean is_zero_amount;
        private String pay_data;

        public boolean isIs_zero_amount() {
            return is_zero_amount;
        }

        public void setIs_zero_amount(boolean is_zero_amount) {
            this.is_zero_amount = is_zero_amount;
        }

        public String getPay_data() {
            return pay_data;
        }

        public void setPay_data(String pay_data) {
            this.pay_data = pay_data;
        }
    }
}
