/*
 * Places an inner RecyclerView as a single row of a vlayout page, so a separate adapter can scroll
 * horizontally inside it. onCreateViewHolder builds the horizontal grid view and attaches the
 * optional item decoration and the wrapped adapter. Each bind of that row tells the wrapped
 * adapter to refresh all its items.
 */
package com.galtetra.mall.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.mall.view.BetterRecyclerView;

public class NestedRecyclerAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {

    private RecyclerView.Adapter adapter;
    private RecyclerView.ItemDecoration itemDecoration;
    private RecyclerView.RecycledViewPool recycledPool;
    /**
     * Rows of the horizontal grid; it is private and nothing here changes it, so the grid always
     * has one row.
     */
    private int spanCount = 1;

    public NestedRecyclerAdapter(RecyclerView.Adapter adapter, RecyclerView.ItemDecoration itemDecoration, RecyclerView.RecycledViewPool recycledPool) {
        this.adapter = adapter;
        this.itemDecoration = itemDecoration;
        this.recycledPool = recycledPool;
    }

    /**
     * Leaves the item decoration null, so onCreateViewHolder adds no decoration.
     */
    public NestedRecyclerAdapter(RecyclerView.Adapter adapter, RecyclerView.RecycledViewPool recycledPool) {
        this.adapter = adapter;
        this.recycledPool = recycledPool;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        com.alibaba.android.vlayout.layout.LinearLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BetterRecyclerView nestedScrollView = new BetterRecyclerView(parent.getContext());
        nestedScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        nestedScrollView.setBackgroundColor(0xffffffff);
        nestedScrollView.setPadding(DensityUtils.dp2px(3), 0, DensityUtils.dp2px(3), 0);
        // With HORIZONTAL orientation the span count gives the number of rows, and items scroll
        // sideways.
        nestedScrollView.setLayoutManager(new GridLayoutManager(parent.getContext(), spanCount, RecyclerView.HORIZONTAL, false));
        if (itemDecoration != null) {
            nestedScrollView.addItemDecoration(itemDecoration);
        }
        nestedScrollView.setAdapter(adapter);
        return new NestedViewHolder(nestedScrollView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The outer row has no data of its own, so binding it only forces the inner adapter to
        // redraw its current items.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class NestedViewHolder extends RecyclerView.ViewHolder {
        public NestedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
