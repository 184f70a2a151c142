/*
 * Adds spacing and can draw divider lines for a vertical RecyclerView list. getItemOffsets
 * reserves dividerHeight above every item except adapter position 0. onDraw paints the drawable
 * just below each visible child, using the drawable's own intrinsic height. Which half runs
 * depends on the constructor: the theme default sets both, the resource constructor only draws,
 * and the height constructor only adds spacing.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * 正常分割线
     */
    private Drawable divider;
    /**
     * Gap in pixels reserved above each item; 0 turns the spacing off.
     */
    private int dividerHeight;
    /**
     * 缩进 分割线，占位变化
     */
    private int inset;

    /**
     * Default divider ({@link android.R.attr#listDivider}), 0.5dp high.
     */
    public SimpleDividerDecoration(Context context) {
        // Reads the theme's list divider; the TypedArray must be recycled after the drawable is
        // taken.
        final TypedArray a = context.obtainStyledAttributes(new int[]{
                android.R.attr.listDivider
        });
        divider = a.getDrawable(0);
        a.recycle();
        // The int cast truncates 0.5dp. At density 3 it becomes 1px, while at density 1 the 0.5
        // becomes 0, which disables the spacing.
        dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Divider drawn from a drawable resource; no item offsets are added.
     */
    public SimpleDividerDecoration(Context context, int resId) {
        divider = context.getResources().getDrawable(resId);
    }

    /**
     * Only adds a gap of the given height above every item but the first.
     */
    public SimpleDividerDecoration(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State s) {
        if (divider != null) {

            // A positive inset replaces both horizontal paddings as the divider's margin from the
            // parent's edges.
            int left = inset > 0 ? inset : parent.getPaddingLeft();
            int right = inset > 0 ? parent.getWidth() - inset : parent
                    .getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();

                // The divider starts below the child's bottom margin, which is where the next
                // item's top offset is reserved.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            super.onDraw(c, parent, s);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State s) {
        if (dividerHeight != 0) {
            // Only the first adapter position gets no gap, so no space appears above the list.
            if (parent.getChildPosition(view) != 0) {
                outRect.top = dividerHeight;
            }
        } else {
            super.getItemOffsets(outRect, view, parent, s);
        }
    }

}
