/*
 * Builds the request body for an after-sale submission, through one of two constructors and then
 * setters as needed. The two constructors fill different sets of fields, and any field a
 * constructor skips keeps its Java default. It declares no no-argument constructor, so code
 * building one must pick a constructor first.
 */
package com.galtetra.mall.entity;

/**
 * After-sale (refund or return) request body, for adding and for editing a request.
 */
public class RefundRequest {
    /**
     * Field names use underscores, and the getters and setters follow them, as in
     * getOrder_product_id().
     */
    private int oid;
    private int order_product_id;
    private String type;
    private String mode;
    private String reason;
    private String describe;
    /**
     * Held as a double and stored as passed with no rounding, so a value such as 19.9 keeps its
     * binary floating-point form.
     */
    private double return_amount;
    /**
     * An int rather than a boolean, with no range enforced, so any int can be set.
     */
    private int is_received;
    private int return_num;
    /**
     * One string, not a list; joining several images into it is left to the caller.
     */
    private String describe_imgs;
    private String mobile;
    private int req_id;

    /**
     * Fills every field but req_id, which stays 0 until setReq_id is called.
     */
    public RefundRequest(int oid, int order_product_id, String type, String mode, String reason, String describe, double return_amount, int is_received, int return_num, String describe_imgs, String mobile) {
        this.oid = oid;
        this.order_product_id = order_product_id;
        this.type = type;
        this.mode = mode;
        this.reason = reason;
        this.describe = describe;
        this.return_amount = return_amount;
        this.is_received = is_received;
        this.return_num = return_num;
        this.describe_imgs = describe_imgs;
        this.mobile = mobile;
    }
    
    /**
     * Fills the descriptive fields and req_id but not oid, order_product_id or type, so these stay
     * 0, 0 and null unless set afterward through their setters.
     */
    public RefundRequest(String mode, String reason, String describe, double return_amount, int is_received, int return_num, String describe_imgs, String mobile, int req_id) {
        this.mode = mode;
        this.reason = reason;
        this.describe = describe;
        this.return_amount = return_amount;
        this.is_received = is_received;
        this.return_num = return_num;
        this.describe_imgs = describe_imgs;
        this.mobile = mobile;
        this.req_id = req_id;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public double getReturn_amount() {
        return return_amount;
    }

    public void setReturn_amount(double return_amount) {
        this.return_amount = return_amount;
    }

    public int getIs_received() {
        return is_received;
    }

    public void setIs_received(int is_received) {
        this.is_received = is_received;
    }

    public int getReturn_num() {
        return return_num;
    }

    public void setReturn_num(int return_num) {
        this.return_num = return_num;
    }

    public String getDescribe_imgs() {
        return describe_imgs;
    }

    public void setDescribe_imgs(String describe_imgs) {
        this.describe_imgs = describe_imgs;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getReq_id() {
        return req_id;
    }

    public void setReq_id(int req_id) {
        this.req_id = req_id;
    }
}
