/*
 * Shows a list of coupons with CouponListAdapter inside the RecyclerView of fragment_recycleview.
 */
package com.galtetra.mall.activity.order.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.ProductDetailEntity2;

import java.util.List;

public class CouponListFragment extends BaseFragment {
    RecyclerView recyclerView;
    CouponListAdapter adapter;
    /**
     * Nothing in this class assigns coupons, so it must be set before onViewCreated, which hands
     * it to addData once.
     */
    List<ProductDetailEntity2.ProductSkuGroup.ProductSkuNode> coupons;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recycleview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       recyclerView = view.findViewById(R.id.recycleview);
       // No child click listener is set here, so this fragment does not handle taps on rl_bg.
       adapter = new CouponListAdapter();
       recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
       recyclerView.setAdapter(adapter);
       adapter.addData(coupons);
       adapter.notifyDataSetChanged();
    }
}
