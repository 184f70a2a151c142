package com.galtetra.contententity;

/**
 * One third-party account bound to the user; key is "wechat", "qq" or "weibo".
 */
public class ThirdEntity {
    public int code;
    public String msg;

    public static class DataBean {
        private String key;
        private String nick_name;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
