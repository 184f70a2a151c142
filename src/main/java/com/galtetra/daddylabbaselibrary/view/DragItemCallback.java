/*
 * Lets the user reorder RecyclerView rows by long-press drag. ItemTouchHelper asks
 * getMovementFlags whether a row may move, calls onMove for each swap, and brackets a drag with
 * onSelectedChanged and clearView. Rows whose view type the adapter lists in
 * canNotDragItemViewType get no movement flags and can't be a move target, and moves only happen
 * between rows of the same view type. onMove reorders the adapter's data list itself and then
 * reports the move through onItemRemoved(from, to). While a row is held it is scaled up to
 * liftScale by an ObjectAnimator kept in the view's tag, and clearView scales it back to 1.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.util.Property;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 支持拖拽排序的ItemTouchHelper回调
 */
public class DragItemCallback extends ItemTouchHelper.Callback {

    /**
     * Shared by every scale animation here: setting it writes scaleX and scaleY together, and
     * reading it returns scaleX.
     */
    private ScaleProperty scaleProperty = new ScaleProperty("scale");
    private boolean removing = false;
    /**
     * Set by the first onChildDraw of a drag so the lift restart there runs once per drag;
     * clearView resets it for the next drag.
     */
    private boolean animating;

    /**
     * Alpha given to the held row, 1 unless setDragAlpha changes it; clearView sets the row back
     * to 1 whatever this is.
     */
    private float dragAlpha;
    /**
     * 选中状态下放大的比例
     */
    private float liftScale = 1.1f;
    /**
     * 当前的放大比例
     */
    private float currentScale = 1f;

    private DragListener dragListener;
    private CouponListAdapter adapter;

    /**
     * Adapter position of the held row, overwritten with the latest target on each move;
     * NO_POSITION when no row is held.
     */
    private int targetPosition = RecyclerView.NO_POSITION;
    private RecyclerView.ViewHolder selectedHolder;


    public DragItemCallback(CouponListAdapter adapter) {
        dragAlpha = 1f;
        currentScale = liftScale;
        this.adapter = adapter;
    }

    /**
     * Exposes a View's scale as one float so a single ObjectAnimator keeps the X and Y scale
     * equal.
     */
    public static class ScaleProperty extends Property<View, Float> {
        public ScaleProperty(String name) {
            super(Float.class, name);
        }

        @Override
        public Float get(View object) {
            return getScale(object);
        }

        @Override
        public void set(View object, Float value) {
            setScale(object, value);
        }

        public Float getScale(View view) {
            return view.getScaleX();
        }

        public void setScale(View view, Float scale) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    public interface DragListener {
        void onDragStart();

        void onDragEnd(boolean canRemove);
    }

    /**
     * True unless viewType is in the adapter's non-draggable list; a null adapter or a null list
     * lets every type move.
     */
    private boolean isDraggableType(int viewType) {
        if(adapter == null || adapter.canNotDragItemViewType() == null){
            return true;
        }

        for (int type : adapter.canNotDragItemViewType()) {
            if (viewType == type){
                return false;
            }
        }
        return true;
    }


    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Returning 0 means ItemTouchHelper never starts a drag on this row.
        if(!isDraggableType(viewHolder.getItemViewType())){
            return 0;
        }

        // Drag in all four directions so both lists and grids can reorder; the 0 for swipe matches
        // isItemViewSwipeEnabled returning false.
        return makeMovementFlags(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                0
        );
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        // Refusing a target of another view type keeps rows of different kinds from trading
        // places.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }


        if(!isDraggableType(source.getItemViewType())){
            return false;
        }

        List modelList = adapter.getDataList();
        // With fewer than two items there is nothing to reorder.
        if(modelList == null || modelList.size() < 2){
            return false;
        }


        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();

        // Remember the target position.
        targetPosition = to;

        // Move the item to the target position and tell the adapter.
        Object item = adapter.getDataList().get(from);
        // Remove, then insert at the target index: with from 1 and to 3 in [A, B, C, D], B comes
        // out giving [A, C, D], then goes in at index 3 giving [A, C, D, B], so B takes the
        // target's position.
        adapter.getDataList().remove(from);
        adapter.getDataList().add(to, item);
        // The adapter hears of the move only after the list is already reordered; returning true
        // tells ItemTouchHelper the swap happened.
        adapter.onItemRemoved(from, to);

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {

        if (removing) {
            return 0;
        }
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    private void animateScale(View view, float from, float to, long duration) {
        // The animator stays in the tag after it ends until cancelAnimation clears it, so a later
        // call without a cancel first starts nothing; every caller in this class cancels first.
        if (view.getTag() instanceof ObjectAnimator) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, scaleProperty, from, to);
        animator.setDuration(duration);
        animator.start();
        view.setTag(animator);
    }

    private void cancelAnimation(View view) {
        Object tag = view.getTag();
        if (tag instanceof ObjectAnimator) {
            ((ObjectAnimator) tag).cancel();
            view.setTag(null);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            cancelAnimation(viewHolder.itemView);
            animateScale(viewHolder.itemView, 1f, liftScale, 200);
            viewHolder.itemView.setAlpha(dragAlpha);
            if (dragListener != null) {
                dragListener.onDragStart();
            }
            // Starting position of the drag; onMove overwrites it with each new target.
            targetPosition = viewHolder.getAdapterPosition();

            selectedHolder = viewHolder;
        } else {
            if (dragListener != null) {
                dragListener.onDragEnd(removing);
            }

            if (removing && targetPosition >= 0 && selectedHolder != null) {
                selectedHolder.itemView.setVisibility(View.INVISIBLE);
                // Tell adapter to remove the item here.
                adapter.onItemRemovedFromDrag(targetPosition);
                removing = false;
            }
            targetPosition = RecyclerView.NO_POSITION;
            selectedHolder = null;

        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                               float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int width = viewHolder.itemView.getWidth();
        int height = viewHolder.itemView.getHeight();

        int[] xy = new int[2];
        viewHolder.itemView.getLocationInWindow(xy);


        // onChildDraw runs on every frame of a drag; the animating flag limits this to the first
        // frame, where it cancels the 200 ms lift begun in onSelectedChanged and runs it again
        // from 1 over 150 ms.
        if (selectedHolder != null && !animating) {
            animating = true;
            currentScale = liftScale;
            cancelAnimation(viewHolder.itemView);
            animateScale(viewHolder.itemView, 1f, liftScale, 150);
            viewHolder.itemView.setAlpha(dragAlpha);
        }

        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public void setDragAlpha(float dragAlpha) {
        this.dragAlpha = dragAlpha;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        cancelAnimation(viewHolder.itemView);
        // Shrinks the row from liftScale back to 1 over 150 ms and resets alpha and the animating
        // flag so the next drag starts fresh.
        animateScale(viewHolder.itemView, liftScale, 1f, 150);
        viewHolder.itemView.setAlpha(1f);
        animating = false;
        super.clearView(recyclerView, viewHolder);
    }

}
