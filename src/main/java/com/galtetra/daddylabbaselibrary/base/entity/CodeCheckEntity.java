/*
 * Holds the data of an SMS-code check reply in a nested bean whose public fields can be filled
 * directly or through the paired getters and setters. The outer class has no fields of its own.
 */
package com.galtetra.daddylabbaselibrary.base.entity;

/**
 * Reply of checking an SMS code: the token when the check also logs in.
 */
public class CodeCheckEntity {

    public static class DataBean {
        public String token;
        /**
         * uid is a primitive int, so a reply that lacks it leaves 0 rather than null.
         */
        public int uid;
        public String guest_token;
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

        public boolean isBinding_result() {
            return binding_result;
        }

        public void setBinding_result(boolean binding_result) {
            this.binding_result = binding_result;
        }
    }
}
