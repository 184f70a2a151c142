/*
 * Carries a return's shipping details as a request body: the request and rights ids plus the
 * delivery type and tracking number.
 */
package com.galtetra.mallentity;

public class ExpressBody {

    private int req_id;
    private int rights_id;
    /**
     * Both delivery fields are plain strings, stored exactly as given with no checking.
     */
    private String delivery_type;
    private String delivery_no;

    /**
     * The only constructor takes all four values, so every instance starts fully filled; setters
     * can replace any of them later.
     */
    public ExpressBody(int req_id, int rights_id, String delivery_type, String delivery_no) {
        this.req_id = req_id;
        this.rights_id = rights_id;
        this.delivery_type = delivery_type;
        this.delivery_no = delivery_no;
    }

    public int getReq_id() {
        return req_id;
    }

    public void setReq_id(int req_id) {
        this.req_id = req_id;
    }

    public int getRights_id() {
        return rights_id;
    }

    public void setRights_id(int rights_id) {
        this.rights_id = rights_id;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getDelivery_no() {
        return delivery_no;
    }

    public void setDelivery_no(String delivery_no) {
        this.delivery_no = delivery_no;
    }
}
