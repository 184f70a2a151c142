package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;

import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * The vlayout layout manager of the mall's home and goods pages.
 */
public class MyVirtualLayoutManager extends VirtualLayoutManager {

    public MyVirtualLayoutManager(Context context) {
        super(context);
    }
}
