/*
 * Integer ids that generated bindings pass to setVariable and notifyPropertyChanged to name a
 * layout variable. Because each one is a static final int, it is inlined into callers at compile
 * time, so any code compiled against a different numbering has to be rebuilt.
 */
package com.galtetra.app;

/**
 * Ids of the data-binding variables, as the data-binding compiler numbers them: _all is 0, the
 * others follow in alphabetical order.
 */
public class BR {
    /**
     * Passing 0 to notifyPropertyChanged marks every property as changed.
     */
    public static final int _all = 0;
    public static final int aboutListener = 1;
    public static final int activityCallbacks = 2;
    public static final int address = 3;
    public static final int avatar = 4;
    public static final int banner = 5;
    public static final int count = 6;
    public static final int data = 7;
    public static final int entity = 8;
    public static final int gender = 9;
    public static final int good = 10;
    public static final int goodEntity = 11;
    /**
     * The only id that ActivityWriteTopicBindingImpl.setVariable accepts; any other id makes it
     * return false.
     */
    public static final int handler = 12;
    public static final int headerNode = 13;
    public static final int info = 14;
    public static final int item = 15;
    public static final int listener = 16;
    public static final int model = 17;
    public static final int nameListEntity = 18;
    public static final int nick_name = 19;
    public static final int presenter = 20;
    public static final int promoItem = 21;
    public static final int rightsData = 22;
    public static final int signature = 23;
    public static final int specNode = 24;
    public static final int taskInfo = 25;
    public static final int text = 26;
    public static final int uiData = 27;
    public static final int userEntity = 28;
    public static final int userInfo = 29;
    public static final int userInfoListener = 30;
}
