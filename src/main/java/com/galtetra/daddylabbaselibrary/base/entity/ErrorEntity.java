/*
 * Holds three reply fields, each private with its own getter and setter. data is typed as a String
 * here, not as a structured object.
 */
package com.galtetra.daddylabbaselibrary.base.entity;

/**
 * The code, data and guest_token of any reply, read by TokenInterceptor.
 */
public class ErrorEntity {
    /**
     * A reply without a code leaves 0, because the field is a primitive int.
     */
    private int code;
    private String data;
    private String guest_token;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getGuest_token() {
        return guest_token;
    }

    public void setGuest_token(String guest_token) {
        this.guest_token = guest_token;
    }
}
