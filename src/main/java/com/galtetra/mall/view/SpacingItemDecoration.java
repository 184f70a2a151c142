/*
 * Adds a bottom offset of spacing pixels under every RecyclerView item and leaves the other sides
 * at zero; for example, a spacing of 10 puts 10 px below each item.
 */
package com.galtetra.mall.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int space) {
        spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
    }
}
