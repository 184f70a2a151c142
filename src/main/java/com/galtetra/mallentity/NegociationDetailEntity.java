package com.galtetra.mallentity;

/**
 * Answer of the after-sale negotiation-history request, read through its DataBean.
 */
public class NegociationDetailEntity {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
    }
}
