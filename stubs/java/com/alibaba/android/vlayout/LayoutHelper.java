// Stand-in for vlayout (com.alibaba.android.vlayout; the served 1.2.40 is built on android.support RecyclerView,
// not androidx). How one adapter's items are laid out: the column count, gaps, padding, margin and background of its
// block of rows.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {

    private int itemCount;
    private int startPosition;
    protected int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
    protected int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;
    protected int mBgColor;

    /** How many columns the block has. */
    public int getSpanCount() {
        return 1;
    }

    public int getHGap() {
        return 0;
    }

    public int getVGap() {
        return 0;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /** Adapter positions [start, start + itemCount) of the whole list belong to this helper. */
    public void setRange(int start, int end) {
        this.startPosition = start;
        this.itemCount = end - start + 1;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public void setMargin(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    public int getBgColor() {
        return mBgColor;
    }
}
