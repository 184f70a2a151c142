package com.galtetra.contententity;

/**
 * Answer of the password reset.
 */
public class PassWordEntity {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String token;
        public int uid;
    }
}
