/*
 * A plain holder for checkout state: a selection flag and count, nested contact, courier and
 * payment-flag objects, and order number, time, pay method and remark strings. The nested objects
 * start null.
 */
package com.galtetra.mall.entity;

public class CheckoutInfo {

    public boolean selected;
    public int count;
    public Contact contact;
    public Courier courier;
    public PaymentFlag payment;
    public String orderNo;
    public String createTime;
    public String payMethod;
    public String remark;

    public static class Contact {
        public String phone;
        public String value;
    }

    public static class Courier {
        public String courierName;
        public String value;
    }

    public static class PaymentFlag {
        public boolean enabled;
        public boolean everyFull;
    }
}
