// Stand-in for vlayout (com.alibaba.android.vlayout; the served 1.2.40 is built on android.support RecyclerView,
// not androidx). spanCount items a row.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {

    private int mSpanCount;
    private int mHGap;
    private int mVGap;
    private boolean mAutoExpand = true;

    public GridLayoutHelper(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    public GridLayoutHelper(int spanCount, int itemCount) {
        this(spanCount);
        setItemCount(itemCount);
    }

    @Override
    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    public void setGap(int gap) {
        mHGap = gap;
        mVGap = gap;
    }

    public void setHGap(int hGap) {
        mHGap = hGap;
    }

    public void setVGap(int vGap) {
        mVGap = vGap;
    }

    @Override
    public int getHGap() {
        return mHGap;
    }

    @Override
    public int getVGap() {
        return mVGap;
    }

    /** Whether a last row with fewer items stretches them over the row. */
    public void setAutoExpand(boolean autoExpand) {
        mAutoExpand = autoExpand;
    }

    public boolean isAutoExpand() {
        return mAutoExpand;
    }
}
