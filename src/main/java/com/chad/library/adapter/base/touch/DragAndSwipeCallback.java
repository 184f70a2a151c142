/*
 * Connects ItemTouchHelper's drag and swipe events to an ItemDragAndSwipeListener, passing each
 * start, move, swipe, draw and end on to the listener when one is set. Four fixed view types are
 * left out: they get no movement flags and the hooks skip them. onSelectedChanged marks the item
 * view with a dragging or swiping tag. clearView reads those tags to decide whether to send
 * onItemDragEnd or onItemSwipeClear, so end callbacks fire only for a gesture that was started.
 * While swiping, onChildDrawOver clips the canvas to the uncovered strip before the listener
 * draws.
 */
package com.chad.library.adapter.base.touch;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.chad.library.R;
import com.chad.library.adapter.base.module.ItemDragAndSwipeListener;

/**
 * 拖动 ＋ 侧滑删除 的实现类
 */
public class DragAndSwipeCallback extends ItemTouchHelper.Callback {
    /**
     * Fraction of an item's size that a dragged item must travel over another before a move
     * counts; returned by getMoveThreshold.
     */
    private float moveThreshold = 0.1f;
    /**
     * Fraction of the item's width a swipe must cover to count as swiped; at 0.7, a 1000px-wide
     * row needs 700px.
     */
    private float swipeThreshold = 0.7f;
    /**
     * May be null. Every use is guarded, so a null listener disables drag and swipe and turns the
     * listener callbacks into no-ops.
     */
    private ItemDragAndSwipeListener listener;
    // up | down | left | right
    private int dragFlags = 15;
    // swipe towards the end
    private int swipeFlags = 32;

    /**
     * @param listener swipe操作的监听{@link ItemDragAndSwipeListener}
     */
    public DragAndSwipeCallback(ItemDragAndSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With handle-only dragging, a long press does not start a drag here.
        return listener != null && listener.isDragEnabled() && !listener.isDragOnHandleOnly();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return listener != null ? listener.isSwipeEnabled() : false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 2: drag, 1: swipe
        if (actionState == 2 && !isFixedViewType(viewHolder)) {
            if (listener != null) listener.onItemDragStart(viewHolder);
            // The tag lets clearView know this holder went through a drag start, since clearView
            // receives no action state.
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true);
        } else if (actionState == 1 && !isFixedViewType(viewHolder)) {
            if (listener != null) listener.onItemSwipeStart(viewHolder);
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super runs first, so the view is reset even for the fixed types that return just below.
        super.clearView(recyclerView, viewHolder);
        if (isFixedViewType(viewHolder)) return;

        // The null check comes first because a never-dragged item has no tag, and unboxing null
        // would throw.
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null && (Boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support)) {
            if (listener != null) listener.onItemDragEnd(viewHolder);
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false);
        }
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null && (Boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support)) {
            if (listener != null) listener.onItemSwipeClear(viewHolder);
            // Resetting to false keeps a recycled holder from sending a second swipe-clear on a
            // later clearView.
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false);
        }
    }


    // fixed view types that must not be dragged or swiped
    private boolean isFixedViewType(RecyclerView.ViewHolder viewHolder) {
        // A holder whose view type is one of these four values is excluded from drag and swipe in
        // every hook below.
        int type = viewHolder.getItemViewType();
        return type == 268435729 || type == 268436002
                || type == 268436275 || type == 268436821;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isFixedViewType(viewHolder)) {
            // Zero flags for both stop ItemTouchHelper from starting a drag or swipe on this row.
            return makeMovementFlags(0, 0);
        }
        // Every other row shares the same two flag fields, so changing a field changes the
        // directions for all rows.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // A drop is accepted only over a holder of the same view type. Returning true is what
        // makes ItemTouchHelper call onMoved.
        return viewHolder.getItemViewType() == viewHolder1.getItemViewType();
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        if (listener != null) {
            // fromPos and toPos are not passed on; the listener receives only the two holders.
            listener.onItemDragMoving(viewHolder, target);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Fixed types already get no swipe flags, and this check also keeps them away from the
        // listener.
        if (isFixedViewType(viewHolder)) {
            return;
        }
        if (listener != null) {
            listener.onItemSwiped(viewHolder);
        }
    }


    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return moveThreshold;
    }


    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }


    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // 1: swipe
        if (actionState == 1 && !isFixedViewType(viewHolder)) {
            View itemView = viewHolder.itemView;
            // save and restore bracket the clip and translate so they do not carry over into later
            // drawing on the same canvas.
            c.save();
            // A positive dX moves the item right and opens the gap at its left edge. For left 0
            // and dX 120, the clip spans x 0 to 120 and the origin moves to (0, top).
            if (dX > 0) {
                c.clipRect(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + dX, itemView.getBottom());
                c.translate(itemView.getLeft(), itemView.getTop());
            } else {
                // Otherwise the gap is at the right edge. For right 1080 and dX -200, the clip
                // spans x 880 to 1080 and the origin moves to x 880.
                c.clipRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                c.translate(itemView.getRight() + dX, itemView.getTop());
            }

            if (listener != null) {
                // The listener draws in coordinates local to the revealed strip, because the
                // canvas is already translated to its top-left corner.
                listener.onItemSwiping(c, viewHolder, dX, dY, isCurrentlyActive);
            }
            c.restore();
        }

    }


}
