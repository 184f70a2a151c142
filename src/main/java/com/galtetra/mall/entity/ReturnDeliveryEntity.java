package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class ReturnDeliveryEntity implements IEntity {
    private Package deliveryPackage;

    public Package getPackage() {
        return deliveryPackage;
    }

    public void setPackage(Package deliveryPackage) {
        this.deliveryPackage = deliveryPackage;
    }

    public static class Package {
        private String detail;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
