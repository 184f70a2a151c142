/*
 * Item decoration for a grid of spanCount columns. It splits the spacing so every column loses the
 * same width and gets spacing on both outer edges and between columns, and it puts topOffset above
 * the first row.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration  extends RecyclerView.ItemDecoration {
    int spacing;
    int spanCount;
    int topOffset;

    public GridSpacingDecoration(int spacing, int spanCount,  int topOffset) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.topOffset = topOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int newSpace = spacing * (spanCount + 1) / spanCount;
        // With spacing 12 and spanCount 3, newSpace is 16: column 0 gets left 12, right 4; column
        // 1 left 8, right 8; column 2 left 4, right 12; 16 in each.
        outRect.left = spacing * (position % spanCount + 1) - (position % spanCount) * newSpace;
        outRect.right = newSpace * (position % spanCount + 1) - spacing * (position % spanCount + 1);
        // Every row after the first gets spacing above it.
        if (position >= spanCount)
            outRect.top = spacing;
        else
            outRect.top = topOffset;
    }

}
