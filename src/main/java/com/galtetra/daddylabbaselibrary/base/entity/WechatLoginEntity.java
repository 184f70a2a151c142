package com.galtetra.daddylabbaselibrary.base.entity;

/**
 * Reply of a WeChat login.
 */
public class WechatLoginEntity {

    public static class DataBean {
        public String token;
        public int uid;
        public String mobile;
        public boolean new_user;
        public boolean not_guide;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public boolean isNew_user() {
            return new_user;
        }

        public void setNew_user(boolean new_user) {
            this.new_user = new_user;
        }

        public boolean isNot_guide() {
            return not_guide;
        }

        public void setNot_guide(boolean not_guide) {
            this.not_guide = not_guide;
        }
    }
}
