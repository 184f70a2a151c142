/*
 * Order-cancel response model whose CancelData carries one int status, readable but not settable
 * here.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class OrderCancelEntity implements IEntity {

    public static class CancelData{

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
