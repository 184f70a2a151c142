/*
 * A request model for a payment call that pairs an app type, app id and pay method code with the
 * orders to pay. It has no parcel support and no logic beyond its accessors.
 */
package com.galtetra.daddylabbaselibrary.entity;

import java.util.List;

public class PayBody {

    /**
     * app_type : 1
     * app_id : <APP_ID>
     * pay_method_code : 1
     * orders : [{"id":13238,"pay_amount":0.1}]
     */

    private int app_type;
    private String app_id;
    private int pay_method_code;
    /**
     * Reuses PayMethodBody.OrdersBean, so each order carries an int id and a boxed Double
     * pay_amount.
     */
    private List<PayMethodBody.OrdersBean> orders;

    /**
     * Stores the caller's list reference as given, so later edits to that list show through
     * getOrders.
     */
    public PayBody(int app_type, String app_id, int pay_method_code, List<PayMethodBody.OrdersBean> orders) {
        this.app_type = app_type;
        this.app_id = app_id;
        this.pay_method_code = pay_method_code;
        this.orders = orders;
    }

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public int getPay_method_code() {
        return pay_method_code;
    }

    public void setPay_method_code(int pay_method_code) {
        this.pay_method_code = pay_method_code;
    }

    public List<PayMethodBody.OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<PayMethodBody.OrdersBean> orders) {
        this.orders = orders;
    }

}
