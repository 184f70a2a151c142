package com.galtetra.daddylabbaselibrary;

/**
 * Shared request codes. Each constant's value is the number in its name.
 */
public class RequestCodes {
    public static final int REQUEST_CODE_3 = 3;
    public static final int REQUEST_CODE_10 = 10;
    public static final int REQUEST_CODE_20 = 20;
    public static final int REQUEST_CODE_23 = 23;

    /**
     * Data-binding property ids of UserUgcEntity.DataBean; they equal the app's BR ids of the same
     * names (com.galtetra.app.BR: avatar 4, gender 9, nick_name 19, signature 23).
     */
    public static final int avatar = 4;
    public static final int gender = 9;
    public static final int nick_name = 19;
    public static final int signature = 23;

}
