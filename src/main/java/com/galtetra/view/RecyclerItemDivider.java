package com.galtetra.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of the given pixels below each item of a vertical list but the last.
 */
public class RecyclerItemDivider extends RecyclerView.ItemDecoration {

    private final int height;

    public RecyclerItemDivider(int height) {
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < state.getItemCount() - 1) {
            outRect.bottom = height;
        }
    }
}
