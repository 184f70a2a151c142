/*
 * Shipping details for a request body: receiver name, address, phone, quantity and type, set
 * through setters and read back through getters. Nothing is checked or derived, so unset strings
 * stay null and unset ints stay 0.
 */
package com.galtetra.mall.entity;

public class ShippingInfo {
    private String receiverName;
    private String address;
    private String phone;
    private int quantity;
    private int type;

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    // Read by fastjson when the body is written.
    public String getReceiverName() { return receiverName; }
    public String getAddress() { return address; }
    public String getPhone() { return phone; }
    public int getQuantity() { return quantity; }
    public int getType() { return type; }
}
