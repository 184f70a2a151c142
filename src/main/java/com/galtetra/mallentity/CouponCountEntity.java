/*
 * Holds the coupon count for each of three tabs, read from the not_use, used and invalid keys. The
 * outer class is only a namespace for DataBean, and the counts are plain ints with no check that
 * they are non-negative.
 */
package com.galtetra.mallentity;

/** Reply of the coupon counts per tab. */
public class CouponCountEntity {
    public static class DataBean {
        private int not_use;
        private int used;
        private int invalid;

        public int getNot_use() {
            return not_use;
        }

        public void setNot_use(int not_use) {
            this.not_use = not_use;
        }

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }

        public int getInvalid() {
            return invalid;
        }

        public void setInvalid(int invalid) {
            this.invalid = invalid;
        }
    }
}
