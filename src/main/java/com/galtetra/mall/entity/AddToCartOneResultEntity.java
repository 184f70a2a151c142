package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class AddToCartOneResultEntity implements IEntity {
    private int result;
    private List<Integer> shopping_cart_ids;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<Integer> getShopping_cart_ids() {
        return shopping_cart_ids;
    }

    public void setShopping_cart_ids(List<Integer> shopping_cart_ids) {
        this.shopping_cart_ids = shopping_cart_ids;
    }
}
