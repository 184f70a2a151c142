/*
 * Supplies one blank row to a vlayout-based list, bound through an EmptyBaseBinding that it leaves
 * unchanged apart from a log line. onBindViewHolder casts the holder and passes it to the
 * inherited bindHolder. The generic bindData override narrows the binding to EmptyBaseBinding
 * before the typed overload runs.
 */
package com.galtetra.mall.adapter;

import android.content.Context;
import android.util.Log;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.mall.databinding.EmptyBaseBinding;

public class GoodDetailBlankAdapter extends BindingVLayoutAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder,position);
    }

    @Override
    void onItemClick2(int position) {

    }

    @Override
    public void bindData(ViewDataBinding binding, int position) {
        bindData((EmptyBaseBinding) binding , position);
    }

    public GoodDetailBlankAdapter(Context context,int resId,com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
        // The item count is fixed at 1 and null is passed as the data, so the row count never
        // depends on any bean.
        super(context,1,resId,layoutHelper,null);
        this.context = context;
    }

    @Override
    public void bindHolder(final BindingViewHolder holder, final int position) {
        super.bindHolder(holder,position);
    }

    public void bindData(final EmptyBaseBinding binding , final int position) {
        Log.e("tag","bindData");
    }

}
