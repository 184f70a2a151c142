/*
 * Base for vlayout section adapters whose rows are inflated from one layout and filled through
 * data binding. createBindingViewHolder inflates and binds the row. bindHolder stores the row
 * position in the view's tag and passes the binding to the subclass's bindData. A row click reads
 * that tag back and calls onItemClick2. The row count and layout helper come from the constructor,
 * and every row shares the single data object.
 */
package com.galtetra.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.mall.R;

public abstract class BindingVLayoutAdapter<DATA, T extends ViewDataBinding> extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {

    ItemClickListener listener;
    protected DATA data;
    /**
     * Row count reported by getItemCount, independent of DATA; a change through setItemCount shows
     * only once the RecyclerView is notified.
     */
    protected int itemCount;
    protected int layoutId;
    protected com.alibaba.android.vlayout.LayoutHelper layoutHelper;
    protected Context context;

    static class BindingViewHolder extends RecyclerView.ViewHolder {

        public BindingViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public DATA getData() {
        return data;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public BindingVLayoutAdapter(Context context, int itemCount, @LayoutRes int layoutId, com.alibaba.android.vlayout.LayoutHelper layoutHelper, DATA data) {
        this.context = context;
        this.itemCount = itemCount;
        this.layoutHelper = layoutHelper;
        this.data = data;
        this.layoutId = layoutId;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        // The tag is refreshed on each bind, so a recycled view reports the position it currently
        // shows when clicked, not the one it was created for.
        holder.itemView.setTag(R.id.key_1, position);
        bindData(androidx.databinding.DataBindingUtil.getBinding(holder.itemView), position);
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public abstract void bindData(T binding, int position);


    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        // Binding here attaches the binding to the view, which getBinding in bindHolder relies on;
        // without it bindData would receive null.
        androidx.databinding.DataBindingUtil.bind(itemView);
        final BindingViewHolder viewHolder = new BindingViewHolder(itemView);
        itemView.setOnClickListener(v -> onItemClick(viewHolder, v));
        return viewHolder;
    }

    private void onItemClick(BindingViewHolder viewHolder, View v) {

        // Reads the position stored by bindHolder; the cast assumes the row was bound before it
        // could be clicked.
        int position = (int) viewHolder.itemView.getTag(R.id.key_1);

        onItemClick2(position);
    }

    /**
     * Package-private, so implementations must live in com.galtetra.mall.adapter.
     */
    abstract void onItemClick2(int position);

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


}
