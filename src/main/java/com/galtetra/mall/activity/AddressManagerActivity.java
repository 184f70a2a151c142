/*
 * Lists the user's addresses in pages of 20 with pull-to-refresh, and acts as a picker. Tapping a
 * row returns that address to the caller and closes the page. The edit icon and the add button
 * open the edit page under requestCode. An OK result from that page reloads the list from page 1.
 * loadAddresses and onAddressesLoaded share the page counter the same way as the goods list: page
 * 1 replaces the rows and later pages append them.
 */
package com.galtetra.mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.entity.AddressListEntity;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.mall.R;
import com.galtetra.mall.adapter.AddressAdapter;
import com.galtetra.mall.databinding.BaseListPageBinding;
import com.galtetra.mall.request.MallApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AddressManagerActivity extends BaseActivity<BaseListPageBinding> implements ViewClickListener {
    private AddressAdapter addressAdapter;
    private int page = 1;
    /**
     * Request code for edit-page launches; onActivityResult reloads only for results carrying this
     * code.
     */
    private int requestCode = 17;
    /**
     * From the "canDel" extra; passed to the edit page only when editing an existing address.
     */
    boolean canDelete;

    @Override
    protected int getLayoutResId() {
        return R.layout.mall_activity_address_manager;
    }

    private void reloadData() {
        DB.refreshLayout.finishRefresh();
        page = 1;
        loadAddresses();
    }

    /**
     * 设置加载更多的样式
     */
    private void initLoadMore() {
        addressAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#FFFF3232")));
        addressAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadAddresses());
        addressAdapter.getLoadMoreModule().setAutoLoadMore(true);
        addressAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    @Override
    protected void initData() {
        addressAdapter = new AddressAdapter(R.layout.item_address_manager2);
        DB.recyclerView.setAdapter(addressAdapter);
        DB.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DB.refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        DB.refreshLayout.setEnableRefresh(true);
        DB.refreshLayout.setEnableLoadMore(false);
        DB.refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
        // Lets the layout route clicks to onClick below.
        DB.setPresenter(this);

        loadAddresses();
        addressAdapter.setOnItemChildClickListener((adapter, view, position) -> onEditClick(adapter, view, position));
        addressAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        initLoadMore();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadData();
    }

    private void onEditClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.image_edit) {
            // Opens the edit page for the tapped address, waiting for its result under
            // requestCode.
            MallRouterProxy.goEditAddressPage(this, requestCode, canDelete, addressAdapter.getData().get(position));
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The chosen address goes back as the Parcelable extra "areaData" with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("areaData", (Parcelable) addressAdapter.getData().get(position)));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved edit or new address restarts paging from page 1 so the list shows the change.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            DB.refreshLayout.finishRefresh();
            page = 1;
            loadAddresses();
        }
    }

    private void loadAddresses() {
        // A reply for another page than the current one (a load-more overtaken by a refresh) is
        // dropped.
        final int requested = page;
        MallApi.getAddressList(this, page, 20, (status, data) -> {
            if (requested == page) onAddressesLoaded(status, data);
        });
    }

    private void onAddressesLoaded(boolean status, AddressListEntity data) {
        if (status) {
            if (page == 1) {
                DB.refreshLayout.finishRefresh();
            }
            if (data != null) {
                if (page == 1) {
                    addressAdapter.getData().clear();
                    addressAdapter.notifyDataSetChanged();
                }
                addressAdapter.addData(data.getAddress_list());
                page++;
                // A page shorter than 20 marks the end; e.g. 45 addresses arrive as 20, 20, 5,
                // ending on the third, while exactly 40 needs an empty third page to end.
                if (data.getAddress_list().size() < 20) {
                    addressAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    addressAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        } else {
            // Failure leaves page unchanged, so the next load-more asks for the same page again.
            addressAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            // A new address is opened with no data and with deletion off.
            MallRouterProxy.goEditAddressPage(this, requestCode, false, null);
        }
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

}
