// Stand-in for vlayout (com.alibaba.android.vlayout; the served 1.2.40 is built on android.support RecyclerView,
// not androidx). A GridLayoutManager whose span sizes, gaps, padding, margins and backgrounds follow the
// LayoutHelper of each item's block (set by DelegateAdapter).
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every block is laid out on a fixed 60-span grid, so a helper's columns come out even only when
 * the count divides 60. With 7 columns, each item gets 60 / 7 = 8 spans, so a full row fills 56 of
 * the 60 and leaves a gap at its end. Counts above 60 are clipped to 60. vlayout's own grid helper
 * has no such limit.
 */
public class VirtualLayoutManager extends GridLayoutManager {

    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    /** Divisible by every column count from 1 to 6. */
    private static final int SPANS = 60;

    private List<LayoutHelper> mHelpers = new ArrayList<>();
    private final HelperDecoration mDecoration = new HelperDecoration();

    public VirtualLayoutManager(Context context) {
        this(context, VERTICAL);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public VirtualLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, SPANS, orientation, reverseLayout);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = findLayoutHelperByPosition(position);
                if (helper == null) {
                    return SPANS;
                }
                int columns = Math.max(1, Math.min(helper.getSpanCount(), SPANS));
                int index = position - helper.getStartPosition();
                int count = helper.getItemCount();
                if (helper instanceof com.alibaba.android.vlayout.layout.GridLayoutHelper
                        && ((com.alibaba.android.vlayout.layout.GridLayoutHelper) helper).isAutoExpand()) {
                    int lastRowStart = count - count % columns;
                    if (count % columns != 0 && index >= lastRowStart) {
                        return SPANS / (count - lastRowStart);
                    }
                }
                return SPANS / columns;
            }
        });
    }

    public void setLayoutHelpers(List<LayoutHelper> helpers) {
        mHelpers = helpers == null ? new ArrayList<>() : new ArrayList<>(helpers);
        getSpanSizeLookup().invalidateSpanIndexCache();
        requestLayout();
    }

    public List<LayoutHelper> getLayoutHelpers() {
        return mHelpers;
    }

    public LayoutHelper findLayoutHelperByPosition(int position) {
        for (LayoutHelper helper : mHelpers) {
            if (position >= helper.getStartPosition() && position < helper.getStartPosition() + helper.getItemCount()) {
                return helper;
            }
        }
        return null;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(mDecoration);
        view.addItemDecoration(mDecoration, 0);
    }

    /** Spaces each item by its helper's gaps, padding and margins and paints the helper's background. */
    private class HelperDecoration extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            LayoutHelper helper = position == RecyclerView.NO_POSITION ? null : findLayoutHelperByPosition(position);
            if (helper == null) {
                return;
            }
            int columns = Math.max(1, helper.getSpanCount());
            int index = position - helper.getStartPosition();
            int count = helper.getItemCount();
            int column = index % columns;
            int row = index / columns;
            int lastRow = (count - 1) / columns;
            int hGap = helper.getHGap();
            int left = helper.mMarginLeft + helper.mPaddingLeft;
            int right = helper.mMarginRight + helper.mPaddingRight;
            // every column keeps the same content width: left + right is the same share of edges and gaps
            int share = (left + right + hGap * (columns - 1)) / columns;
            outRect.left = left + column * (hGap - share);
            outRect.right = share - outRect.left;
            outRect.top = row == 0 ? helper.mMarginTop + helper.mPaddingTop : helper.getVGap();
            outRect.bottom = row == lastRow ? helper.mMarginBottom + helper.mPaddingBottom : 0;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (LayoutHelper helper : mHelpers) {
                if (helper.getBgColor() == 0) {
                    continue;
                }
                int top = Integer.MAX_VALUE;
                int bottom = Integer.MIN_VALUE;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    if (position >= helper.getStartPosition()
                            && position < helper.getStartPosition() + helper.getItemCount()) {
                        int index = position - helper.getStartPosition();
                        int rowsTop = index < helper.getSpanCount() ? helper.mPaddingTop : helper.getVGap();
                        int rowsBottom = index / Math.max(1, helper.getSpanCount())
                                == (helper.getItemCount() - 1) / Math.max(1, helper.getSpanCount())
                                ? helper.mPaddingBottom : 0;
                        top = Math.min(top, child.getTop() - rowsTop);
                        bottom = Math.max(bottom, child.getBottom() + rowsBottom);
                    }
                }
                if (top < bottom) {
                    paint.setColor(helper.getBgColor());
                    c.drawRect(helper.mMarginLeft, top, parent.getWidth() - helper.mMarginRight, bottom, paint);
                }
            }
        }
    }
}
