/*
 * Holds a list of DeliveryPackage records and an Express record whose only field is a detail
 * string; both are null until set.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class DeliveryInfoEntity implements IEntity {
    private List<DeliveryPackage> packages;
    /**
     * Express.detail is separate from each package's own detail field, and nothing here keeps them
     * in step.
     */
    private Express express;

    public List<DeliveryPackage> getPackages() {
        return packages;
    }

    public void setPackages(List<DeliveryPackage> packages) {
        this.packages = packages;
    }

    public Express getExpress() {
        return express;
    }

    public void setExpress(Express express) {
        this.express = express;
    }

    public static class Express {
        private String detail;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
