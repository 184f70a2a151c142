/*
 * Carries three coupon counts (unused, used and invalid) as ints in a nested record. The outer
 * class holds no fields, so the data lives only in CouponCountEntity.CouponCountData, and no total
 * is derived from the three.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class CouponCountEntity implements IEntity {
    public static class CouponCountData {
        private int unusedCount;
        private int usedCount;
        private int invalidCount;

        public int getUnusedCount() {
            return unusedCount;
        }

        public void setUnusedCount(int unusedCount) {
            this.unusedCount = unusedCount;
        }

        public int getUsedCount() {
            return usedCount;
        }

        public void setUsedCount(int usedCount) {
            this.usedCount = usedCount;
        }

        public int getInvalidCount() {
            return invalidCount;
        }

        public void setInvalidCount(int invalidCount) {
            this.invalidCount = invalidCount;
        }
    }
}
