package com.chad.library.adapter.base.module;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What {@link com.chad.library.adapter.base.touch.DragAndSwipeCallback} asks of the adapter side:
 * whether dragging and swiping are on, and the drag and swipe events of an item.
 */
public interface ItemDragAndSwipeListener {

    boolean isDragEnabled();

    /** True when an item may be dragged only by its toggle view, not by a long press. */
    boolean isDragOnHandleOnly();

    boolean isSwipeEnabled();

    void onItemDragStart(RecyclerView.ViewHolder viewHolder);

    void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder);

    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder);

    void onItemSwipeClear(RecyclerView.ViewHolder viewHolder);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder);

    void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
