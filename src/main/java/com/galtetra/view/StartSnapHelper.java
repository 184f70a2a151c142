/*
 * Decides where a horizontal list comes to rest after a fling or drag. The snap helper's base
 * class calls findSnapView to pick the item to settle on, then calculateDistanceToFinalSnap to
 * find how far to scroll so that item's start meets the list's padded start edge. Both use one
 * cached OrientationHelper, rebuilt when the layout manager changes. Vertical lists and layout
 * managers other than LinearLayoutManager keep the centre snapping of LinearSnapHelper.
 */
package com.galtetra.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that the item nearest the start lines up with the list's start edge
 * (LinearSnapHelper lines up centres).
 */
public class StartSnapHelper extends LinearSnapHelper {

    private OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        // Only out[0] is set, so a list that cannot scroll horizontally gets {0, 0} and does not
        // move.
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            // A positive distance scrolls forward and a negative one back; an item whose start is
            // 80px before the edge gives -80.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Any list this code does not handle falls back to LinearSnapHelper's centre choice.
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        // An empty list has no visible position, and null means no snap.
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        View firstView = manager.findViewByPosition(first);
        // Returning null here keeps the last item fully in view instead of pulling the list back
        // to an item start.
        if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            // at the end: keep the last item fully shown
            return null;
        }
        OrientationHelper helper = getHorizontalHelper(layoutManager);
        // An item 200px wide starting at -80 ends at 120, which is at least 100, so the list
        // scrolls back to it; starting at -150 it ends at 50, so the next item is chosen.
        if (helper.getDecoratedEnd(firstView) >= helper.getDecoratedMeasurement(firstView) / 2
                && helper.getDecoratedEnd(firstView) > 0) {
            return firstView;
        }
        return manager.findViewByPosition(first + 1);
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // The helper is tied to the layout manager it was made for, so a list with a new layout
        // manager needs a new one.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
