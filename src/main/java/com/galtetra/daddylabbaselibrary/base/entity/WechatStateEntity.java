package com.galtetra.daddylabbaselibrary.base.entity;

/**
 * Reply of the WeChat login request: the state to send with the WeChat auth request, or the login itself.
 */
public class WechatStateEntity {

    public static class DataBean {
        public String token;
        public int uid;
        public String guest_token;
        public String mobile;
        public String state;
        public boolean new_user;
        public boolean not_guide;
        public boolean binding_result;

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

        public String getGuest_token() {
            return guest_token;
        }

        public void setGuest_token(String guest_token) {
            this.guest_token = guest_token;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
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

        public boolean isBinding_result() {
            return binding_result;
        }

        public void setBinding_result(boolean binding_result) {
            this.binding_result = binding_result;
        }

    }
}
