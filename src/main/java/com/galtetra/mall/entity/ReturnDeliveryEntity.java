package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class ReturnDeliveryEntity implements IEntity {
    private Package package;

    public Package getPackage() {
        return package;
    }

    public void setPackage(Package package) {
        this.package = package;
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
