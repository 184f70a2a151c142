package com.galtetra.daddylabbaselibrary.view;

import java.util.List;

/**
 * An adapter whose items DragItemCallback can reorder by dragging: its data list, the view types
 * that may not be dragged, and the moves and removals it must apply.
 */
public interface CouponListAdapter<T> {

    /**
     * View types that cannot be dragged; null when every item can be.
     */
    Integer[] canNotDragItemViewType();

    void onItemRemoved(int fromPos, int toPos);

    void onItemRemovedFromDrag(int pos);

    List<T> getDataList();
}
