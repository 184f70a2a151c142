package com.galtetra.sampleinspect;

/**
 * Ids of the variables that this package's bindings notify (ViewDataBinding.notifyPropertyChanged);
 * 0 is the "all properties" id.
 */
public class BR {
    public static final int _all = 0;
    public static final int activityCallbacks = 1;
    public static final int handler = 2;
    public static final int nameListEntity = 3;
    public static final int presenter = 4;
    public static final int taskInfo = 5;
    public static final int text = 6;
    public static final int userInfo = 7;
}
