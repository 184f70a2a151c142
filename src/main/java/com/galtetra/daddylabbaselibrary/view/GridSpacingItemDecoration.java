/*
 * Shrinks each item of a three-column grid by the same width. That width is the difference between
 * a cell of (screen − 2×16dp)/3 and an image of (screen − 3×16dp)/3. The edge columns put it on
 * their outer side, and the middle column splits it in half.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.utils.DensityUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;

    public GridSpacingItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position yields -1, and -1 % 3 stays -1, so no branch sets any
        // offsets.
        int position = parent.getChildAdapterPosition(view);
        int column = position % 3; // item column
        // Example: a 1080px screen with 16dp = 48px gives imageWidth 312 and realWidth 328, so the
        // offsets are 0/16, 8/8 and 16/0.
        int imageWidth = (DensityUtils.getScreenWidth(context) - 3 * DensityUtils.dp2px(16)) / 3;
        int realWidth = (DensityUtils.getScreenWidth(context) - 2 * DensityUtils.dp2px(16)) / 3;
        if (column == 0) {
            outRect.left = 0;
            outRect.right = realWidth - imageWidth;
        } else if (column == 1) {
            outRect.left = (realWidth - imageWidth) / 2;
            outRect.right = (realWidth - imageWidth) / 2;

        } else if (column == 2) {
            outRect.left = realWidth - imageWidth;
            outRect.right = 0;
        }
    }
}
