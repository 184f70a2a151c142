/*
 * Describes one ordered product line and moves it between components as a Parcel. The line holds
 * order and line ids, a name, an image, a price, a quantity, sku text, a contact mobile and a
 * shipping marker. Callers fill it through setters after the no-argument constructor, while the
 * CREATOR rebuilds it through the protected Parcel constructor. The write and read methods follow
 * one fixed order of strings, ints and a double, so they must change together.
 */
package com.galtetra.daddylabbaselibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RightChoose implements Parcelable {

    /**
     * userMobile :
     * oid : 3342
     * order_product_id : 5537
     * product_name : 密封更久！固体美妆巧……
     * product_img :
     * product_price : 21.0
     * product_num : 1
     * sku_name : []
     */

    private String userMobile;
    private int oid;
    private int order_product_id;
    private String product_name;
    private String product_img;
    private double product_price;
    private int product_num;
    private String sku_name;
    private String alreadyShip;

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

    public String getAlreadyShip() {
        return alreadyShip;
    }

    public void setAlreadyShip(String alreadyShip) {
        this.alreadyShip = alreadyShip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the strings may be null. writeString records null and readString gives it back as
        // null, so unset fields survive the round trip.
        dest.writeString(userMobile);
        dest.writeInt(oid);
        dest.writeInt(order_product_id);
        dest.writeString(product_name);
        dest.writeString(product_img);
        // The price travels as an 8-byte double between the int and string fields, so reading it
        // with any other call would shift every field after it.
        dest.writeDouble(product_price);
        dest.writeInt(product_num);
        dest.writeString(sku_name);
        dest.writeString(alreadyShip);
    }

    /**
     * Android finds this static field by name when unparceling, and newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<RightChoose> CREATOR = new Parcelable.Creator<RightChoose>() {
        @Override
        public RightChoose createFromParcel(Parcel in) {
            return new RightChoose(in);
        }

        @Override
        public RightChoose[] newArray(int size) {
            return new RightChoose[size];
        }
    };

    /**
     * Reads the fields in the exact order they are written. For a line with oid 3342 and
     * order_product_id 5537, swapping those two reads would swap the ids with no error, since both
     * are ints.
     */
    protected RightChoose(Parcel in) {
        userMobile = in.readString();
        oid = in.readInt();
        order_product_id = in.readInt();
        product_name = in.readString();
        product_img = in.readString();
        product_price = in.readDouble();
        product_num = in.readInt();
        sku_name = in.readString();
        alreadyShip = in.readString();
    }

    /**
     * Leaves the strings null, the ints 0 and the price 0.0 until setters run.
     */
    public RightChoose() {
    }

}
