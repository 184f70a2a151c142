/*
 * Sets RecyclerView item offsets for a grid: the item at adapter position 0 gets no offset, and
 * every other item gets a bottom gap of twice the spacing. Items in column 1 get double spacing on
 * the left; items in any other column get double spacing on the right.
 */
package com.galtetra.mall.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);// item position

        int column = position % spanCount;// item column

        if (position == 0) {
            return;
        }

        // With spanCount 2 and spacing 8, position 3 is column 1 and gets left 16, right 8, bottom
        // 16. Position 2 is column 0 and gets left 8, right 16, bottom 16.
        if (column == 1) {
            outRect.left = spacing * 2;
            outRect.right = spacing;
            outRect.bottom = spacing * 2;
        } else {
            outRect.left = spacing;
            outRect.right = spacing * 2;
            outRect.bottom = spacing * 2;
        }
    }
}
