/*
 * Holds the payment submission body: app type, app id, payment method code and the orders to pay.
 * The single constructor sets all of them, and each has a getter and setter.
 */
package com.galtetra.mallentity;

import java.util.List;

/**
 * Desc: 提交支付信息
 **/
public class PayBody {

    /**
     * app_type : 1
     * app_id : YOUR_WECHAT_APP_ID
     * pay_method_code : 1
     * orders : [{"id":6508639,"pay_amount":10000.1}]
     */

    private int app_type;
    private String app_id;
    private int pay_method_code;
    /**
     * Reuses PayMethodBody.OrdersBean, so each entry pairs an int order id with a double amount,
     * such as 10000.1 in the sample. The list is stored by reference.
     */
    private List<PayMethodBody.OrdersBean> orders;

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
