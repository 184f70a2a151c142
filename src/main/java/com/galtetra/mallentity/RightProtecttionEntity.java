package com.galtetra.mallentity;

/**
 * Answer of the after-sale rights list request, read through its DataBean.
 */
public class RightProtecttionEntity {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
    }
}
