package com.galtetra.mallentity;

/** Reply of an order state change (cancel, confirm receipt, delay receipt): the order's new status. */
public class OrderStateEntity {
    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
