/*
 * Footer view for the adapter library's load-more feature. It inflates view_load_more, hands the
 * library the child view for each of the four load states, and, after the library's own convert,
 * sets the view of the current state to GONE when showStatusViews is false, or to VISIBLE
 * otherwise.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.R;

public class LoadMoreView extends com.chad.library.adapter.base.loadmore.BaseLoadMoreView {
    /**
     * 0 keeps the layout's own text color; any other value is applied to loading_text each time
     * the footer is inflated.
     */
    private int loadingTextColor;
    /**
     * When false, convert hides the view of whatever state is current, so the footer shows none of
     * them.
     */
    private boolean showStatusViews = true;

    public LoadMoreView() {

    }

    public LoadMoreView(int loadingTextColor) {
        this.loadingTextColor = loadingTextColor;
    }

    public void setShowStatusViews(boolean showStatusViews) {
        this.showStatusViews = showStatusViews;
    }

    @Override
    public View getRootView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more, parent, false);
        // A color value of 0 is skipped, so fully transparent black can't be set this way.
        if (loadingTextColor != 0) {
            TextView tv = view.findViewById(R.id.loading_text);
            tv.setTextColor(loadingTextColor);
        }
        return view;
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, LoadMoreStatus loadMoreStatus) {
        // Runs first so the visibility set below for the current status is the last one applied.
        super.convert(holder, position, loadMoreStatus);
        // Each case touches only the view of the current status; the other three views keep
        // whatever visibility they had.
        switch (loadMoreStatus) {
            case Complete:
                getLoadComplete(holder).setVisibility(showStatusViews ? View.VISIBLE : View.GONE);
                break;
            case Loading:
                getLoadingView(holder).setVisibility(showStatusViews ? View.VISIBLE : View.GONE);
                break;
            case Fail:
                getLoadFailView(holder).setVisibility(showStatusViews ? View.VISIBLE : View.GONE);
                break;
            case End:
                getLoadEndView(holder).setVisibility(showStatusViews ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
