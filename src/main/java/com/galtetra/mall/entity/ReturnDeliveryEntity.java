package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

/**
 * The return parcel of an after-sale request, shown on the delivery-info page like an order's
 * packages.
 */
public class ReturnDeliveryEntity implements IEntity {
    private DeliveryPackage deliveryPackage;

    public DeliveryPackage getPackage() {
        return deliveryPackage;
    }

    public void setPackage(DeliveryPackage deliveryPackage) {
        this.deliveryPackage = deliveryPackage;
    }
}
