package com.galtetra.daddylabbaselibrary.http.exception;

/**
 * One field error of a reply: its code and message.
 */
public class InputError {
    public String code;
    public String msg;
}
