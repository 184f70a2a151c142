/*
 * Places children left to right in rows, wrapping to a new row when the next child, margins
 * included, would pass the width inside the padding. onMeasure sums the row heights and takes the
 * widest row to size the view when it is not given an exact size. onLayout regroups the visible
 * children into lineViews, lineHeights and lineWidths, then places each row by gravity: -1 at the
 * left, 0 centred, 1 at the right with the row's order reversed. Children always get
 * MarginLayoutParams, so their margins count in both passes.
 */
package com.galtetra.mall.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.galtetra.mall.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowLayout extends ViewGroup {
    /**
     * Rebuilt on every layout pass; index i in all three lists describes the same row.
     */
    protected List<List<View>> lineViews = new ArrayList<>();
    protected List<Integer> lineHeights = new ArrayList<>();
    protected List<Integer> lineWidths = new ArrayList<>();
    /**
     * Row alignment read by onLayout: -1 left, 0 centre, 1 right.
     */
    private int gravity;
    /**
     * Row being filled during onLayout; it is replaced, not cleared, on each wrap, because
     * lineViews still holds the earlier list.
     */
    private List<View> currentLine = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        gravity = ta.getInt(R.styleable.TagFlowLayout_tag_gravity, -1);
        int direct = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        // Right-to-left locales mirror the attribute: unset or -1 becomes right alignment, and any
        // other value, centre included, becomes left.
        if (direct == ViewCompat.LAYOUT_DIRECTION_RTL) {
            if (gravity == -1) {
                gravity = 1;
            } else {
                gravity = -1;
            }
        }
        ta.recycle();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // A GONE child takes no space, but if it is the last child the open row must be closed
            // here, because the check at the end of the loop is skipped.
            if (child.getVisibility() == View.GONE) {
                if (i == childCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            // measureChild leaves margins out of the measured size, so they are added by hand
            // below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            int childHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;

            // Example: with 300 px of room inside the padding, a row already at 250 px and an 80
            // px child, 330 > 300, so the row's width and height are banked and the child starts a
            // new row.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // The last child closes its row here, since no later child will trigger a wrap.
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }
        // With AT_MOST or UNSPECIFIED the view takes the widest row plus padding; with EXACTLY the
        // given size stands.
        if (modeWidth != MeasureSpec.EXACTLY) {
            sizeWidth = getPaddingLeft() + width + getPaddingRight();
        }

        if (modeHeight != MeasureSpec.EXACTLY) {
            sizeHeight = height + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout can run many times, so state from the previous pass is dropped first.
        lineViews.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        int mWidth = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Wraps when the child and its margins would pass the width inside the padding,
            // measured from the view's actual width rather than the measure spec.
            if (lineWidth + childWidth + mlp.leftMargin + mlp.rightMargin > mWidth - getPaddingLeft() - getPaddingRight()) {
                lineHeights.add(lineHeight);
                lineViews.add(currentLine);
                lineWidths.add(lineWidth);
                lineWidth = 0;
                // The new row starts with this child's height; the max below then leaves it
                // unchanged.
                lineHeight = childHeight + mlp.topMargin + mlp.bottomMargin;
                currentLine = new ArrayList<>();
            }
            lineWidth += childWidth + mlp.leftMargin + mlp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + mlp.topMargin + mlp.bottomMargin);
            currentLine.add(child);
        }

        // The last row is never closed inside the loop, so it is stored here; with no visible
        // children this adds one empty row of zero height.
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lineViews.add(currentLine);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineNum = lineViews.size();
        for (int i = 0; i < lineNum; i++) {
            currentLine = lineViews.get(i);
            lineHeight = lineHeights.get(i);
            lineWidth = lineWidths.get(i);
            switch (gravity) {
                case -1:
                    left = getPaddingLeft();
                    break;
                case 0:
                    // Example: width 400, row width 200 and left padding 10 give left = 110.
                    left = (mWidth - lineWidth) / 2 + getPaddingLeft();
                    break;
                case 1:
                    // Example: width 400, row width 150 and no padding give left = 250, so the row
                    // ends at the right edge; the reverse puts earlier children further right.
                    left = mWidth - lineWidth - getPaddingLeft() - getPaddingRight();
                    Collections.reverse(currentLine);
                    break;
            }
            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                // Advances by the child's full footprint, margins included, so the next child
                // starts after this one's right margin.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Rows stack with no extra gap; vertical spacing comes only from child margins.
            top += lineHeight;
        }
    }

    /**
     * Returning MarginLayoutParams is what lets the casts in onMeasure and onLayout succeed for
     * children inflated from XML.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
