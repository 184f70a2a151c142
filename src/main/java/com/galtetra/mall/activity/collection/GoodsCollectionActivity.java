/*
 * Shows the user's paged list of favourited products. Each request goes through MallApi for 20
 * rows, and each page is appended to collectionItems, which the adapter renders directly. A
 * toolbar toggle puts the adapter into a selection mode where row checkboxes feed selectedItems; a
 * batch delete then removes those rows through the server and locally. The first load, the cb
 * checkbox and an Rx2Bus event each reset pageNum to 1 and call reloadList. Its result reaches
 * showCollectionProduct, which replaces or extends the list and sets the load-more state, and
 * refreshViewState then switches between the empty and filled layouts.
 */
package com.galtetra.mall.activity.collection;


import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.DialogHelper;
import com.galtetra.daddylabbaselibrary.utils.PasswordUtils;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.mall.R;
import com.galtetra.mall.R2;
import com.galtetra.mall.activity.gooddetail.SkuSelectDialog;
import com.galtetra.mall.entity.CollectionProductEntity;
import com.galtetra.mall.holder.Wrapper;
import com.galtetra.mall.request.MallApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsCollectionActivity extends BaseActivity {

    @BindView(R2.id.cb)
    CheckBox checkBox;
    @BindView(R2.id.recycle_collect)
    RecyclerView contentRecyclerView;
    @BindView(R2.id.root)
    RelativeLayout mRoot;
    @BindView(R2.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R2.id.rl_noCollect)
    RelativeLayout rlNoCollect;
    @BindView(R2.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R2.id.tv_choose_count)
    TextView tvChooseCount;
    @BindView(R2.id.rl_cancel_collect)
    RelativeLayout rlCancelCollectArea;

    /**
     * Built on collectionItems itself, so every change to that list must be followed by a notify
     * call on this adapter.
     */
    CollectionProductAdapter collectionAdapter;
    /**
     * Rows checked in selection mode; it holds the same row objects that collectionItems holds.
     */
    private List<CollectionProductEntity.DataBean.ProductRow> selectedItems = new ArrayList<>();
    private List<CollectionProductEntity.DataBean.ProductRow> collectionItems = new ArrayList<>();
    /**
     * 1-based page of the latest request; load-more increments it and every full reload resets it
     * to 1.
     */
    private int pageNum = 1;
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    /**
     * Mirrors the cb checkbox; when true, reloadList sends isInUse 1 instead of -1.
     */
    private boolean inUseOnly = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collection_product;
    }

    @Override
    protected void initData() {
        initMallToolbarWithBack(2, "商品收藏", R.mipmap.ic_back, new LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        toolbarRight.setTextColor(Color.parseColor("#FF38393A"));
        toolbarTitle.setTextColor(Color.BLACK);

        toolbarRight.setBackground(getDrawable(R.drawable.shape_btn_grey_small));
        toolbarRight.setPadding(DensityUtils.dp(13), DensityUtils.dp(6), DensityUtils.dp(13), DensityUtils.dp(6));

        toolbarRight.setText("管理");
        toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text doubles as the mode flag. While it reads "管理" selection mode is
                // off, so a click turns it on and shows the cancel bar; otherwise the click turns
                // it off and clears all checks.
                if (toolbarRight.getText().equals("管理")) {
                    collectionAdapter.setInUse(true);
                    toolbarRight.setText("完成");
                    rlCancelCollectArea.setVisibility(View.VISIBLE);
                    collectionAdapter.notifyDataSetChanged();
                    // With nothing selected and a non-empty list, for example 0 of 4, the sizes
                    // differ and the label becomes "全选".
                    updateSelectAllButton();
                } else {
                    collectionAdapter.setInUse(false);
                    toolbarRight.setText("管理");
                    rlCancelCollectArea.setVisibility(View.GONE);
                    collectionAdapter.notifyDataSetChanged();
                    setAllSelected(false);
                }
            }
        });
        tvChooseCount.setOnClickListener(v->{
            // The current label decides the direction; any other text changes no checks but the
            // list still redraws.
            if (tvChooseCount.getText().equals("全选")) {
                tvChooseCount.setText("取消全选");
                tvChooseCount.setSelected(true);
                setAllSelected(true);
            } else if (tvChooseCount.getText().equals("取消全选")) {
                tvChooseCount.setText("全选");
                tvChooseCount.setSelected(false);
                setAllSelected(false);
            }
            collectionAdapter.notifyDataSetChanged();
        });
        collectionAdapter = new CollectionProductAdapter(R.layout.item_collect_product_in_use, collectionItems);
        ((SimpleItemAnimator) contentRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        collectionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_add) {
                // The row's layout type picks the action. Type 51 asks for a phone number for a
                // restock notice, and type 68 opens the SKU dialog with the row's getCount()
                // value.
                if (collectionItems.get(position).resolveLayoutType() == 51) {
                    DialogHelper.showPhoneDialogWithTitle(this,  "设置到货通知", "到货后将通过手机短信通知您", "请输入手机号", content -> requestRestockNotice(position, content));
                } else if (collectionItems.get(position).resolveLayoutType() == 68) {
                    SkuSelectDialog dialog = new SkuSelectDialog(mContext);
                    dialog.setActionType(String.valueOf(collectionItems.get(position).getCount()));
                    dialog.show();
                }
            } else if (view.getId() == R.id.cb_inuse) {
                // Flips the row's flag and keeps selectedItems in step with it, then recounts so
                // the select-all label follows manual picks.
                collectionItems.get(position).setChecked(!collectionItems.get(position).isChecked());
                collectionAdapter.notifyItemChanged(position);
                if (collectionItems.get(position).isChecked()) {
                    selectedItems.add(collectionItems.get(position));
                } else {
                    selectedItems.remove(collectionItems.get(position));
                }
                updateSelectAllButton();

            } else if (view.getId() == R.id.iv_del) {
                // The row is captured now and its index is looked up again in the callback,
                // because the list may be cleared or shifted before the reply arrives; indexOf
                // gives -1 if the row is gone.
                CollectionProductEntity.DataBean.ProductRow row = collectionItems.get(position);
                MallApi.addToFavorites(this, (success, message) -> onRemoveItemResult(collectionItems.indexOf(row), success, message), row.getId());
            }
        });
        collectionAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        collectionAdapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));
        contentRecyclerView.setLayoutManager(layoutManager);
        contentRecyclerView.setAdapter(collectionAdapter);
        reloadList();
        initLoadMore();
        disposables.add(Rx2Bus.getInstance().toObservable(Wrapper.Inner.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onRefreshEvent));
    }

    /**
     * Only a number that passes isValidPhone is sent, together with the row's getCount() value;
     * anything else just shows a toast.
     */
    private void requestRestockNotice(int position, String content) {
        if (PasswordUtils.isValidPhone(content)) {
            MallApi.bindPhone(this, collectionItems.get(position).getCount(), content, GoodsCollectionActivity::showRestockResult);
        } else
            ToastUtils.showShort("请输入正确的手机号~");
    }

    /**
     * On failure the message returned with the result is shown unchanged.
     */
    private static void showRestockResult(boolean success, String message) {
        if (success) {
            ToastUtils.showShort("设置到货通知成功~");
        } else {
            ToastUtils.showShort(message);
        }
    }

    /**
     * A negative position means the row is no longer listed, so a late callback skips the removal
     * instead of deleting some other row.
     */
    private void onRemoveItemResult(int position, boolean success, String message) {
        if (success && position >= 0) {
            collectionItems.remove(position);
            collectionAdapter.notifyItemRemoved(position);
            refreshViewState();
        }
    }


    /**
     * Row view whose more_menu a long press has opened; it is null when no menu is open, and
     * dispatchTouchEvent closes it.
     */
    private View moreMenuView;

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MallRouterProxy.goMallGoodDetailPage(collectionItems.get(position).getCount());
    }

    /**
     * The menu opens only outside selection mode; returning true consumes the long press so no
     * normal click follows it.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (!collectionAdapter.isInUse()) {
            view.findViewById(R.id.more_menu).setVisibility(View.VISIBLE);
            moreMenuView = view;
        }
        return true;
    }

    /**
     * Any Wrapper.Inner posted on Rx2Bus restarts the list from page 1. Clearing first keeps stale
     * rows and selections from outliving the reload.
     */
    private void onRefreshEvent(Wrapper.Inner inner) throws Exception {
        pageNum = 1;
        collectionItems.clear();
        selectedItems.clear();
        collectionAdapter.notifyDataSetChanged();
        reloadList();
    }

    // Hides the long-press menu when the user touches outside of it
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (moreMenuView != null) {
            switch (ev.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    if (!ViewUtils.isTouchInside(moreMenuView, ev)) {
                        (moreMenuView.findViewById(R.id.more_menu)).setVisibility(View.GONE);
                        moreMenuView = null;
                    }
                    break;
            }
        }
        // The closing touch is not swallowed; it still reaches its target through the normal
        // dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Load-more increments pageNum before requesting, and showCollectionProduct steps it back if
     * the result is null. Loading does not start while the first page leaves the screen unfilled.
     */
    private void initLoadMore() {
        collectionAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#333333")));
        collectionAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                reloadList();
            }
        });
        collectionAdapter.getLoadMoreModule().setAutoLoadMore(true);
        collectionAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * Sets every row's flag and rebuilds selectedItems to match, so the two agree after a bulk
     * change; the caller still has to notify the adapter.
     */
    private void setAllSelected(boolean selectAll) {
        for (int i = 0; i < collectionItems.size(); i++) {
            collectionItems.get(i).setChecked(selectAll);
        }
        if (selectAll) {
            selectedItems.clear();
            selectedItems.addAll(collectionItems);
        } else {
            selectedItems.clear();
        }
    }

    public void showCollectionProduct(CollectionProductEntity.DataBean dataBean) {
        // A null result, such as from a failed request, leaves the list untouched. A failed
        // load-more steps the page back and marks the load as failed so it can be retried.
        if (dataBean == null) {
            if (pageNum > 1) {
                pageNum--;
                collectionAdapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }
        // Page 1 replaces the rows (a reload's request may cross another's, and each would append
        // the first page again); later pages append.
        if (pageNum == 1) {
            collectionItems.clear();
        }
        collectionItems.addAll(dataBean.getRows());
        collectionAdapter.notifyDataSetChanged();

        // A page shorter than the requested 20 is taken as the last one. With 20 rows
        // loadMoreComplete allows another page, while 7 rows call loadMoreEnd and stop loading.
        if (dataBean.getRows().size() < 20) {
            if (collectionAdapter != null) {
                collectionAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            if (collectionAdapter != null) {
                collectionAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        refreshViewState();
    }

    /**
     * Picks the empty or filled layout from the current row count, and with 0 rows it also hides
     * the manage button and the cancel bar. It then refreshes the select-all label and the "已收藏 N
     * 件" count.
     */
    private void refreshViewState() {
        if (collectionItems.size() == 0) {
            rlNoCollect.setVisibility(View.VISIBLE);
            llCollect.setVisibility(View.GONE);
            rlCancelCollectArea.setVisibility(View.GONE);
            toolbarRight.setVisibility(View.GONE);
        } else {
            rlNoCollect.setVisibility(View.GONE);
            llCollect.setVisibility(View.VISIBLE);
            toolbarRight.setVisibility(View.VISIBLE);
        }
        updateSelectAllButton();
        // The toolbar image is hidden on every refresh, whatever the row count.
        findViewById(R.id.tv_toolbar_image).setVisibility(View.GONE);
        if (!TextFormatUtils.isListEmpty(collectionItems)) {
            tvCollectCount.setVisibility(View.VISIBLE);
            tvCollectCount.setText(String.format("已收藏 %d 件", collectionItems.size()));
        } else {
            tvCollectCount.setVisibility(View.GONE);
        }

    }

    @OnCheckedChanged(R2.id.cb)
    public void onViewChecked(CompoundButton view, boolean ischecked) {
        // Changing the filter restarts from page 1. The rows are cleared and redrawn before the
        // request, so old rows never show under the new filter.
        if (view.getId() == R.id.cb) {
            pageNum = 1;
            inUseOnly = ischecked;
            collectionItems.clear();
            selectedItems.clear();
            collectionAdapter.notifyDataSetChanged();
            reloadList();
        }
    }

    private void reloadList() {
        if (inUseOnly) {
            // Page size 20 here matches the end-of-list check in showCollectionProduct.
            getCollectionProductList(pageNum, 20, "", 1);
        } else {
            getCollectionProductList(pageNum, 20, "", -1);
        }
    }

    @OnClick({R2.id.tv_cancel_collect, R2.id.tv_toolbar_image, R2.id.tv_goto_mall})
    public void onViewClicked(View v) {
        int id = v.getId();
        // Every selected row id goes into one addToFavorites call; with nothing selected, no
        // request is made.
        if (id == R.id.tv_cancel_collect) {
            List<Integer> ids = new ArrayList<>();
            for (CollectionProductEntity.DataBean.ProductRow product : selectedItems) {
                ids.add(product.getId());
            }

            if (ids.size() > 0) {
                MallApi.addToFavorites(this, (success, message) -> onBatchDeleteResult(success, message), ids.toArray(new Integer[0]));
            }
        } else if (id != R.id.tv_toolbar_image && id == R.id.tv_goto_mall) {
            EventBus.getDefault().post("gotomall");
            UgcRouterProxy.goMainDefault();
            finish();
        }
    }

    /**
     * On success the selected rows are dropped locally instead of reloading. On failure the list
     * and the selection stay as they were.
     */
    private void onBatchDeleteResult(boolean success, String message) {
        if (success) {
            collectionItems.removeAll(selectedItems);
            selectedItems.clear();
            collectionAdapter.notifyDataSetChanged();
            refreshViewState();
        }

    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GoodsCollectionActivity.class));
    }

    /**
     * The callback ignores the success flag, and showCollectionProduct treats a null result as the
     * failure case.
     */
    public void getCollectionProductList(int pageNumber, int pageSize, String productName, int isInUse) {
        MallApi.getFavoriteProducts(this, pageNumber, pageSize, productName, isInUse, (success, result) -> onCollectionLoaded(success, result));
    }

    private void onCollectionLoaded(boolean success, CollectionProductEntity.DataBean result) {
        showCollectionProduct(result);
    }

    final void updateSelectAllButton() {
        // Only the counts are compared, so equal sizes, including both zero, show "取消全选". For
        // example, 3 of 3 selected gives "取消全选" and 2 of 3 gives "全选".
        if (selectedItems.size() == collectionItems.size()) {
            tvChooseCount.setText("取消全选");
            tvChooseCount.setSelected(true);
        } else {
            tvChooseCount.setText("全选");
            tvChooseCount.setSelected(false);
        }
    }

    public void disMissDialog(boolean success, String message) {
    }


}
