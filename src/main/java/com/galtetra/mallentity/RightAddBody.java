/*
 * Request body for an after-sale rights request on an order, with three constructors that each
 * fill a different subset of the fields. Whatever a constructor does not set stays at its default,
 * 0, 0.0 or null, until a setter changes it, so the chosen constructor decides which values go out
 * unset. Every field has a getter and setter.
 */
package com.galtetra.mallentity;

public class RightAddBody {
    private int oid;
    private int order_product_id;
    private String type;
    private String mode;
    private String req_reason;
    private String status_reason;
    private double return_amount;
    /**
     * Stored as an int flag rather than a boolean; the value passes through unchanged.
     */
    private int is_user_paste;
    private int num;
    private String describe_imgs;
    private String mobile;
    private int req_id;

    /**
     * Sets everything except oid, order_product_id and type, which stay 0, 0 and null; parameters
     * follow the field order from mode onward, with req_id last.
     */
    public RightAddBody(String mode, String req_reason, String status_reason, double return_amount, int is_user_paste, int num, String describe_imgs, String mobile, int req_id) {
        this.mode = mode;
        this.req_reason = req_reason;
        this.status_reason = status_reason;
        this.return_amount = return_amount;
        this.is_user_paste = is_user_paste;
        this.num = num;
        this.describe_imgs = describe_imgs;
        this.mobile = mobile;
        this.req_id = req_id;
    }

    /**
     * Sets oid but leaves order_product_id at 0 and type and status_reason at null; for example
     * oid 12 with num 1 yields order_product_id 0. Its arguments run oid, mode, req_reason,
     * return_amount, unlike the third constructor, so call sites must match this exact order.
     */
    public RightAddBody(int oid,String mode, String req_reason, double return_amount, int is_user_paste, int num, String describe_imgs, String mobile, int req_id) {
        this.oid = oid;
        this.mode = mode;
        this.req_reason = req_reason;
        this.return_amount = return_amount;
        this.is_user_paste = is_user_paste;
        this.num = num;
        this.describe_imgs = describe_imgs;
        this.mobile = mobile;
        this.req_id = req_id;
    }

    public int getReq_id() {
        return req_id;
    }

    public void setReq_id(int req_id) {
        this.req_id = req_id;
    }

    /**
     * The only constructor that sets order_product_id and type; req_id is not among its parameters
     * and stays 0 unless setReq_id is called.
     */
    public RightAddBody(int oid, int order_product_id, String type, String mode, String req_reason, String status_reason, double return_amount, int is_user_paste, int num, String describe_imgs, String mobile) {
        this.oid = oid;
        this.order_product_id = order_product_id;
        this.type = type;
        this.mode = mode;
        this.req_reason = req_reason;
        this.status_reason = status_reason;
        this.return_amount = return_amount;
        this.is_user_paste = is_user_paste;
        this.num = num;
        this.describe_imgs = describe_imgs;
        this.mobile = mobile;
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

    public String getReq_reason() {
        return req_reason;
    }

    public void setReq_reason(String req_reason) {
        this.req_reason = req_reason;
    }

    public String getStatus_reason() {
        return status_reason;
    }

    public void setStatus_reason(String status_reason) {
        this.status_reason = status_reason;
    }

    public double getReturn_amount() {
        return return_amount;
    }

    public void setReturn_amount(double return_amount) {
        this.return_amount = return_amount;
    }

    public int getIs_user_paste() {
        return is_user_paste;
    }

    public void setIs_user_paste(int is_user_paste) {
        this.is_user_paste = is_user_paste;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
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
}
