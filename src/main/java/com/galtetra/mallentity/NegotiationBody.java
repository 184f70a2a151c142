/*
 * Carries the three values of one negotiation message to be posted: the request it belongs to, the
 * sending user and the text. Both ids default to 0 and message to null until set, so callers set
 * each one before sending.
 */
package com.galtetra.mallentity;

/**
 * Body of a negotiation message posted on an after-sale request (rights_protection/leave_message).
 */
public class NegotiationBody {

    private int req_id;
    private int user_id;
    private String message;

    public int getReq_id() {
        return req_id;
    }

    public void setReq_id(int req_id) {
        this.req_id = req_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
