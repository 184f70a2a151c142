/*
 * Carries one chosen order item, with the user's mobile number and an alreadyShip string, between
 * Android components as a Parcelable. writeToParcel writes the nine fields in a fixed sequence,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two must stay in step. A public no-argument constructor plus setters build an
 * instance in ordinary code.
 */
package com.galtetra.mallentity;

import android.os.Parcel;
import android.os.Parcelable;

public class RightChoose  implements Parcelable {

    private String userMobile;
    private int oid;
    private int order_product_id;
    private String product_name;
    private String product_img;
    private double product_price;
    private int product_num;
    private String sku_name;
    private String alreadyShip;

    public String getAlreadyShip() {
        return alreadyShip;
    }

    public void setAlreadyShip(String alreadyShip) {
        this.alreadyShip = alreadyShip;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public int getOrder_product_id() {
        return order_product_id;
    }

    public void setOrder_product_id(int order_product_id) {
        this.order_product_id = order_product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    public int getProduct_num() {
        return product_num;
    }

    public void setProduct_num(int product_num) {
        this.product_num = product_num;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel and newArray to allocate
     * a typed array of the given size; size 3 gives three null slots.
     */
    public static final Creator<RightChoose> CREATOR = new Creator<RightChoose>() {
        @Override
        public RightChoose createFromParcel(Parcel source) {
            return new RightChoose(source);
        }

        @Override
        public RightChoose[] newArray(int size) {
            return new RightChoose[size];
        }
    };

    public RightChoose(){

    }

    /**
     * Reads types in the order String, int, int, String, String, double, int, String, String;
     * reading one out of place shifts every later value into the wrong field.
     */
    protected RightChoose(Parcel in){
        this.userMobile = in.readString();
        this.oid = in.readInt();
        this.order_product_id = in.readInt();
        this.product_name = in.readString();
        this.product_img = in.readString();
        this.product_price = in.readDouble();
        this.product_num = in.readInt();
        this.sku_name = in.readString();
        this.alreadyShip = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userMobile);
        dest.writeInt(this.oid);
        dest.writeInt(this.order_product_id);
        dest.writeString(this.product_name);
        dest.writeString(this.product_img);
        dest.writeDouble(this.product_price);
        dest.writeInt(this.product_num);
        dest.writeString(this.sku_name);
        dest.writeString(this.alreadyShip);
    }
}
