/*
 * Holds the pay-result reply: the order it refers to, its status, the amount paid, and three long
 * times from which the time left to pay is derived. system_time arrives with the other two values,
 * so the time left is computed from reply values alone.
 */
package com.galtetra.mallentity;

/** Reply of the pay-result query: the order's state and its payment deadline (order_time + order_cancel, against system_time). */
public class PayResultReturnEntity {
    public static class DataBean {
        private int order_id;
        private String order_no;
        private int status;
        /**
         * A double, unlike the String amounts of the order list, so display needs formatting. For
         * example, 12.5 is shown as 12.50.
         */
        private double pay_amount;
        /**
         * With order_time 1000, order_cancel 900 and system_time 1500, the deadline is 1000 + 900
         * = 1900, and 1900 - 1500 = 400 remain. A result at or below 0 means the deadline has
         * passed. All three values are long, so the sum stays in 64-bit arithmetic.
         */
        private long order_time;
        private long order_cancel;
        private long system_time;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(double pay_amount) {
            this.pay_amount = pay_amount;
        }

        public long getOrder_time() {
            return order_time;
        }

        public void setOrder_time(long order_time) {
            this.order_time = order_time;
        }

        public long getOrder_cancel() {
            return order_cancel;
        }

        public void setOrder_cancel(long order_cancel) {
            this.order_cancel = order_cancel;
        }

        public long getSystem_time() {
            return system_time;
        }

        public void setSystem_time(long system_time) {
            this.system_time = system_time;
        }
    }
}
