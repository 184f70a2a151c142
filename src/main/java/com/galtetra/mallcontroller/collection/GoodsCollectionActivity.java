/*
 * Shows the user's collected goods in a paged list. The presenter loads 20 rows per page, and
 * showCollectionProduct appends them to goodsList. In edit mode each row's checkbox toggles its
 * selected flag and keeps selectedGoods in step. The batch-cancel button sends the selected
 * collection ids and, on success, removes those rows. The cb checkbox resets paging and reloads
 * with a different filter argument. refreshEmptyState switches between the empty view and the list
 * after each load or removal. A long press opens a row menu, which dispatchTouchEvent closes on
 * the next touch outside that row.
 */
package com.galtetra.mallcontroller.collection;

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

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galtetra.app.R;
import com.galtetra.request.CartRequest;
import com.galtetra.dialog.CouponDialog;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.PhoneUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewLayoutUtils;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.mallcontroller.fragment.ManagerActivity;
import com.galtetra.mallentity.CollectionProductEntity;
import com.galtetra.mvp.BaseMvpActivity;
import com.galtetra.view.adapter.GoodsCollectionAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GoodsCollectionActivity extends BaseMvpActivity<CollectionPresenter> implements CollectionView {
    @BindView(R.id.rl_noCollect)
    RelativeLayout rlNoCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.cb)
    CheckBox checkBox;
    @BindView(R.id.recycle_collect)
    RecyclerView contentRecyclerView;
    @BindView(R.id.root)
    RelativeLayout mRoot;
    @BindView(R.id.rl_cancel_collect)
    RelativeLayout rlCancelCollectArea;
    @BindView(R.id.tv_choose_count)
    TextView tvChooseCount;
    @BindView(R.id.tv_cancel_collect)
    TextView tvCancelCollect;
    /**
     * Package-private so the toolbar listener class can switch its edit mode and redraw it.
     */
    GoodsCollectionAdapter goodsAdapter;

    /**
     * Mirrors the rows whose selected flag is set; its size is what the count text shows.
     */
    List<CollectionProductEntity.DataBean.RowsBean> selectedGoods = new ArrayList<>();//选中的商品

    /**
     * Mutated in place and always followed by an adapter notify call; rows are only appended by
     * showCollectionProduct.
     */
    private List<CollectionProductEntity.DataBean.RowsBean> goodsList = new ArrayList<>();
    /**
     * One-based page index: incremented by load-more and reset to 1 when the filter checkbox
     * changes.
     */
    private int page = 1;

    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);


    public static void launch(Context context) {
        context.startActivity(new Intent(context, GoodsCollectionActivity.class));
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CollectionPresenter();
        mPresenter.init(this, this, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collection_product;
    }

    @Override
    public void initView() {
        initMallToolbarWithBack(2, "商品收藏", R.mipmap.ic_back, new BaseActivity.LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        toolbarRight.setTextColor(Color.BLACK);
        toolbarTitle.setTextColor(Color.BLACK);
        // The toolbar listener compares against this exact text, so the screen starts out of edit
        // mode.
        toolbarRight.setText("编辑");
        toolbarRight.setOnClickListener(new GoodsCollectionActivity$2(this));

        goodsAdapter = new GoodsCollectionAdapter(R.layout.item_collect_product_in_use, goodsList);
        ((SimpleItemAnimator) contentRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_add) {
                // The add button does something only for rows whose goods state is 51; for other
                // states the tap is ignored.
                if (goodsList.get(position).getGoodsState() == 51) {
                    CouponDialog.showInputDialog(this, "设置到货通知", "到货后将通过手机短信通知您", "请输入手机号", phone -> {
                        // An invalid number only shows a toast, and no arrival-notice request is
                        // sent.
                        if (PhoneUtils.isPhoneNumber(phone)) {
                            CartRequest.setArrivalNotice(this, goodsList.get(position).getProduct_id()
                                    , phone, (success, message) -> {
                                        if (success) {
                                            ToastUtils.showShort("设置到货通知成功~");
                                        } else {
                                            ToastUtils.showShort(message);
                                        }
                                    });
                        } else {
                            ToastUtils.showShort("请输入正确的手机号~");
                        }
                    });
                }
            } else if (view.getId() == R.id.cb_inuse) {
                // Flip the flag first, then add or remove the row so selectedGoods matches it. For
                // example, with two rows selected, ticking a third makes the count text show 3.
                goodsList.get(position).setSelected(!goodsList.get(position).isSelected());
                goodsAdapter.notifyItemChanged(position);
                if (goodsList.get(position).isSelected()) {
                    selectedGoods.add(goodsList.get(position));
                } else {
                    selectedGoods.remove(goodsList.get(position));
                }
                tvChooseCount.setText(getString(R.string.select_goods_count, selectedGoods.size()));
            } else if (view.getId() == R.id.iv_del) {
                //取消收藏该商品
                CollectionProductEntity.DataBean.RowsBean row = goodsList.get(position);
                CartRequest.cancelCollection(this, (success, message1) -> {
                    if (success) {
                        // Looks the row up again; if it is no longer in the list (for example
                        // after a filter reload cleared it), nothing is removed, but the empty
                        // state is still rechecked.
                        int index = goodsList.indexOf(row);
                        if (index >= 0) {
                            goodsList.remove(index);
                            goodsAdapter.notifyItemRemoved(index);
                        }
                        refreshEmptyState();
                    }
                }, new Integer[]{row.getCollection_id()});
            }
        });
        // The row menu is offered only outside edit mode. Returning true marks the long press as
        // handled.
        goodsAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (!goodsAdapter.isEditMode()) {
                view.findViewById(R.id.more_menu).setVisibility(View.VISIBLE);
                menuAnchorView = view;
            }
            return true;
        });
        contentRecyclerView.setLayoutManager(layoutManager);
        contentRecyclerView.setAdapter(goodsAdapter);
        // Requests page 1 before load-more is wired, so paging starts from the first result.
        loadCollections();
        initLoadMore();
    }

    /**
     * The row whose more_menu is open, or null when none is shown.
     */
    private View menuAnchorView = null;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On any ACTION_DOWN outside the open row, hide its menu and forget it. The event is still
        // passed to super, so that same touch reaches its target.
        if (menuAnchorView != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (!ViewLayoutUtils.isTouchInView(menuAnchorView,ev)){
                    menuAnchorView.findViewById(R.id.more_menu).setVisibility(View.GONE);
                    menuAnchorView = null;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initLoadMore() {
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#333333")));
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advance the page before requesting, so each load-more fetches the next 20 rows.
                page++;
                loadCollections();
            }
        });
        goodsAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more fires on scrolling to the end, but not when the first page does not fill the
        // screen.
        goodsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }


    //全选
    final void selectAll(boolean isChecked) {
        // Sets the flag on every loaded row and mirrors it into selectedGoods. It neither notifies
        // the adapter nor updates the count text, so callers must redraw.
        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).setSelected(isChecked);
        }
        if (isChecked) {
            selectedGoods.addAll(goodsList);

        } else {
            selectedGoods.clear();

        }
    }

    public void disMissDialog(boolean isSuccess, String errorInfo) {

    }

    @Override
    public void showCollectionProduct(CollectionProductEntity.DataBean collectionProductEntity) {
        goodsList.addAll(collectionProductEntity.getRows());
        goodsAdapter.notifyDataSetChanged();
        // A page shorter than the 20 requested marks the end. For example, 20 rows allow another
        // load, while 7 rows stop paging. An exact final page of 20 costs one more request, which
        // returns fewer rows and ends paging.
        if (collectionProductEntity.getRows().size() < 20) {
            if (goodsAdapter != null) {
                goodsAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            if (goodsAdapter != null) {
                goodsAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        refreshEmptyState();
    }

    //数据为空
    private void refreshEmptyState() {
        // With no rows, the list, the cancel area, the edit button and the toolbar image are all
        // hidden. The other branch restores only the list.
        if (goodsList.size() == 0) {
            rlNoCollect.setVisibility(View.VISIBLE);
            llCollect.setVisibility(View.GONE);
            rlCancelCollectArea.setVisibility(View.GONE);
            toolbarRight.setVisibility(View.GONE);

            findViewById(R.id.tv_toolbar_image).setVisibility(View.GONE);
        } else {
            rlNoCollect.setVisibility(View.GONE);
            llCollect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the last argument, 1 or -1, passed by loadCollections.
     */
    private boolean selectAllChecked = false;

    @OnCheckedChanged(R.id.cb)
    public void onViewChecked(CompoundButton buttonView, boolean checked) {
        switch (buttonView.getId()) {
            case R.id.cb:
                // A filter change discards paging, selection and loaded rows. The adapter is not
                // notified until the reload's rows arrive in showCollectionProduct.
                page = 1;
                selectAllChecked = checked;
                selectedGoods.clear();
                tvChooseCount.setText(getString(R.string.select_goods_count, selectedGoods.size()));
                goodsList.clear();
                loadCollections();
                break;
        }
    }

    private void loadCollections() {
        if (selectAllChecked) {
            // The page size of 20 must match the short-page check in showCollectionProduct.
            mPresenter.loadCollectionProducts(page, 20, "", 1);
        } else {
            mPresenter.loadCollectionProducts(page, 20, "", -1);
        }
    }

    @OnClick({R.id.tv_cancel_collect, R.id.tv_toolbar_image, R.id.tv_goto_mall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_collect:
                // Sends the collection ids of all selected rows at once; an empty selection sends
                // no request.
                List<Integer> ids = new ArrayList<>();
                for (CollectionProductEntity.DataBean.RowsBean bean : selectedGoods) {
                    ids.add(bean.getCollection_id());
                }
                if (ids.size() > 0) {
                    CartRequest.cancelCollection(this, (success, message) -> {
                        onBatchCancelResult(success, message);//删除所选商品的回调处理
                    }, ids.toArray(new Integer[0]));
                }
                break;
            case R.id.tv_toolbar_image:
                Intent intent = new Intent(mContext, ManagerActivity.class);
                intent.putExtra("KEY_FRAGMENT", 1);
                intent.putExtra("isChecked", false);
                turnToActivity(intent);
                break;
            case R.id.tv_goto_mall:
                // The string event is posted before navigating home and closing this screen.
                EventBus.getDefault().post("gotomall");
                UgcRouterProxy.goMainDefault();
                finish();
                break;
        }
    }

    /**
     * On success, removes every selected row from goodsList, redraws the whole list, then
     * re-checks whether the empty view should show.
     */
    private void onBatchCancelResult(boolean success, String message) {
        if (success) {
            // removeAll matches by equals, so the same row objects that were added to
            // selectedGoods are the ones taken out.
            goodsList.removeAll(selectedGoods);
            selectedGoods.clear();
            tvChooseCount.setText(getString(R.string.select_goods_count, selectedGoods.size()));
            goodsAdapter.notifyDataSetChanged();
            refreshEmptyState();
        }
    }
}
