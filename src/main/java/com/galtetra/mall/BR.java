package com.galtetra.mall;

/**
 * Ids of the bindable variables of this module's data-binding layouts, as the data-binding
 * compiler numbers them: _all is 0, the others follow in name order.
 */
public class BR {
    public static final int _all = 0;
    public static final int address = 1;
    public static final int banner = 2;
    public static final int count = 3;
    public static final int data = 4;
    public static final int entity = 5;
    public static final int good = 6;
    public static final int goodEntity = 7;
    public static final int handler = 8;
    public static final int headerNode = 9;
    public static final int info = 10;
    public static final int item = 11;
    public static final int listener = 12;
    public static final int model = 13;
    public static final int promoItem = 14;
    public static final int rightsData = 15;
    public static final int specNode = 16;
}
