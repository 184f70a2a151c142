/*
 * Entity type whose nested OrderStateData declares no fields or methods.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class OrderStateEntity implements IEntity {

    public static class OrderStateData{
    }

}
