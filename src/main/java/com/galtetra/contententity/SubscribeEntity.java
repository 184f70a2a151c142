package com.galtetra.contententity;

/**
 * Answer of the daily-push subscribe switch.
 */
public class SubscribeEntity {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public boolean subscribe;
    }
}
