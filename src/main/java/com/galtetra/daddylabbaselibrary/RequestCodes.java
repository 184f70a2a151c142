package com.galtetra.daddylabbaselibrary;

/**
 * Shared request codes. Each constant's value is the number in its name.
 */
public class RequestCodes {
    public static final int REQUEST_CODE_3 = 3;
    public static final int REQUEST_CODE_10 = 10;
    public static final int REQUEST_CODE_20 = 20;
    public static final int REQUEST_CODE_23 = 23;

}
