package com.galtetra.mall.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills CouponFragment's two bound fields with views looked up by id in the source view; each view
 * must exist and have the declared type. unbind clears both fields and may run only once: a second
 * call throws IllegalStateException, because target is already null.
 */
public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;

    public CouponFragment_ViewBinding(CouponFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_coupon, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_coupon, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CouponFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
