package com.galtetra.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of putting an order's goods into the cart again: result 1 on success, and the ids of the
 * cart rows, which the cart page preselects. Parcelable so that it can ride in the cart route.
 */
public class AddToCartOneResultEntity implements IEntity, Parcelable {
    private int result;
    private List<Integer> shopping_cart_ids;

    public AddToCartOneResultEntity() {
    }

    protected AddToCartOneResultEntity(Parcel in) {
        result = in.readInt();
        shopping_cart_ids = new ArrayList<>();
        in.readList(shopping_cart_ids, Integer.class.getClassLoader());
    }

    public static final Creator<AddToCartOneResultEntity> CREATOR = new Creator<AddToCartOneResultEntity>() {
        @Override
        public AddToCartOneResultEntity createFromParcel(Parcel in) {
            return new AddToCartOneResultEntity(in);
        }

        @Override
        public AddToCartOneResultEntity[] newArray(int size) {
            return new AddToCartOneResultEntity[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeList(shopping_cart_ids);
    }
}
