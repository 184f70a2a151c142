/*
 * Bundles four values for a return shipment, two int ids and two strings, all given in one
 * constructor and changeable later through setters.
 */
package com.galtetra.mall.entity;

/**
 * Return-delivery form of an after-sale request: carrier code and tracking number.
 */
public class ExpressRequest {
    /**
     * The underscored names are repeated in every getter and setter, so renaming a field means
     * renaming its accessors too.
     */
    private int req_id;
    private int rights_id;
    private String express_company;
    private String express_no;

    /**
     * The only constructor, so every instance starts with all four values. Arguments are
     * positional, so swapping req_id and rights_id, or the company and the number, still compiles.
     */
    public ExpressRequest(int req_id, int rights_id, String express_company, String express_no) {
        this.req_id = req_id;
        this.rights_id = rights_id;
        this.express_company = express_company;
        this.express_no = express_no;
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

    public String getExpress_company() {
        return express_company;
    }

    public void setExpress_company(String express_company) {
        this.express_company = express_company;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }
}
