package com.galtetra.mallentity;

/** Reply of the confirm-receipt and delay-receipt checks: status says what the order allows. */
public class OrderCancelEntity {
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
