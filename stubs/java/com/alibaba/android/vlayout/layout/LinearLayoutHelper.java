// Stand-in for vlayout (com.alibaba.android.vlayout; the served 1.2.40 is built on android.support RecyclerView,
// not androidx). One item a row.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {

    private int mDividerHeight;

    public LinearLayoutHelper() {
    }

    public LinearLayoutHelper(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    public void setDividerHeight(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    @Override
    public int getVGap() {
        return mDividerHeight;
    }
}
