/*
 * Shows the mall shopping cart as one flat RecyclerView list and keeps the chosen cart ids in the
 * adapter's selected set, which every load sends to the server so the returned total matches the
 * selection. A load runs loadCart, CartRequest.getCart, onCartLoaded, dealData (flattens the
 * response into typed rows) and getCartList (counts goods, drops selected ids no longer
 * settleable, refreshes list and bottom bar). The toolbar's right text switches between settle
 * mode and manage (delete) mode; only settle mode reloads after a selection change, since a reload
 * would prune manage-mode picks. Selection is seeded from and trimmed in the shared
 * Constants.idSet, and Rx2Bus events reload or clear it.
 */
package com.galtetra.mallcontroller.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.aop.annotation.MallLoginCheck;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.PhoneUtils;
import com.galtetra.daddylabbaselibrary.utils.PriceFormatUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewLayoutUtils;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.dialog.CouponDialog;
import com.galtetra.event.SelectionClearedEvent;
import com.galtetra.eventbus.event.CartRefreshEvent;
import com.galtetra.mallcontroller.fragment.ManagerActivity;
import com.galtetra.mallentity.AddressEntity;
import com.galtetra.mallentity.CartEntity;
import com.galtetra.mallentity.CartUIEntity;
import com.galtetra.request.CartRequest;
import com.galtetra.view.adapter.ShoppingCartAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城购物车
 */

public class MallCartActivity extends BaseActivity {

    /**
     * Pull-to-refresh container; onPullRefresh closes its spinner at once, and onCartLoaded closes
     * it again when a load returns.
     */
    @BindView(R.id.cart_refresh_view)
    SmartRefreshLayout cartRefreshView;
    @BindView(R.id.rv_cart)
    RecyclerView mRecyclerView;//购物车列表
    @BindView(R.id.rl_settlement_area)
    RelativeLayout rlSettlementArea;//底部结算的区域
    @BindView(R.id.btn_settle)
    Button btnSettle;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.tv_settle)
    TextView tvSettle;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.rl_empty_cart)
    LinearLayout rlEmptyCart;//空购物车提示
    /**
     * Total price from the latest cart response; only dealData writes it, so the shown total
     * follows the server's calculation for the ids sent, not a local sum.
     */
    private String totalPrice;

    /**
     * Reset and recounted by getCartList on each load: goodsCount covers every goods row,
     * selectableGoodsCount only those with status 0 and a goods type other than 3, and the
     * select-all checks compare these counts with the size of the selected set.
     */
    private int goodsCount;//总商品个数
    private int invalidGoodsCount;//失效商品个数

    private int selectableGoodsCount;//可结算商品个数
    @BindView(R.id.rl_delete_area)
    RelativeLayout rlDeleteArea;
    @BindView(R.id.cb_delete)
    TextView   selectAllDel;
    @BindView(R.id.cb_settle)
    TextView   selectAllSettle;

    @BindView(R.id.tv_shop_activity_desc)
    TextView mTvShopActivityDesc;

    @BindView(R.id.ll_post)
    LinearLayout mLlPost;
    /**
     * Row whose more menu was opened by a long press; dispatchTouchEvent hides that menu on a
     * touch outside the row, and the iv_del handler hides it before deleting.
     */
    View openMenuView;

    @Override
    protected int getLayoutResId() {
      return  R.layout.activity_cart;
    }

    ShoppingCartAdapter cartAdapter;
    /**
     * Rows built by dealData; the click handlers index this list with adapter positions, and
     * getCartList refills it on every load.
     */
    List<CartUIEntity> cartItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    //初始化界面
    public void initView() {
        cartRefreshView.setRefreshHeader(new CustomRefreshHeader(mContext));
        cartAdapter = new ShoppingCartAdapter(cartItems);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(cartAdapter);
        //恢复上次选中的商品
        cartAdapter.getSelectedIds().addAll(Constants.idSet);
        // The ids restored just above are sent by the first loadCart from onStart, and getCartList
        // then keeps only those still settleable.
        initMallToolbarWithBack(2, getString(R.string.shoppingcart), R.mipmap.ic_back, new BaseActivity.LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        toolbarTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        // The label itself is the mode flag: toggleDeleteMode compares it with "管理" to pick the
        // direction, so the labels set there must match this one.
        setToolbarRight("管理", this::toggleDeleteMode);
        toolbarRight.setTextColor(mContext.getResources().getColor(R.color.black));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        cartRefreshView.setEnableRefresh(true);
        cartRefreshView.setOnRefreshListener((OnRefreshListener) this::onPullRefresh);
        cartAdapter.setOnItemChildLongClickListener(this::onItemChildLongClick);
        cartAdapter.setOnItemChildClickListener(this::onItemChildClick);
        // Both subscriptions observe on the main thread because their handlers touch the adapter
        // and views; a CartRefreshEvent reloads with the current selection, a
        // SelectionClearedEvent empties the adapter's selected set.
        addDisposable(Rx2Bus.getInstance().toObservable(CartRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<CartRefreshEvent>) this::onCartChanged));
        disposables.add(
                Rx2Bus.getInstance().toObservable(SelectionClearedEvent.class).observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<SelectionClearedEvent>) this::onSelectionCleared));
    }

    //切换管理（删除）模式
    private void toggleDeleteMode() {
        if (cartAdapter == null) {
            return;
        }
        // "管理" means settle mode is active, so this branch enters manage mode and only swaps the
        // bottom bars.
        if (toolbarRight.getText().equals("管理")) {
            cartAdapter.setDelMode(true);
            toolbarRight.setText("完成");
            rlDeleteArea.setVisibility(View.VISIBLE);
            rlSettlementArea.setVisibility(View.GONE);
        } else {
            cartAdapter.setDelMode(false);
            toolbarRight.setText("管理");
            rlDeleteArea.setVisibility(View.GONE);
            rlSettlementArea.setVisibility(View.VISIBLE);
            // Ids recorded as unsettleable while managing are dropped from the selection; e.g.
            // selected {5, 9} with unsettleable {9} becomes {5}, so the settle-mode load does not
            // send 9.
            cartAdapter.getSelectedIds().removeAll(cartAdapter.getUnSettleIds());
            cartAdapter.getUnSettleIds().clear();
            cartAdapter.notifyDataSetChanged();
        }

        // Reloads in both directions so the list, counts and bottom bar match the new mode.
        loadCart();
    }

    //下拉刷新
    private void onPullRefresh(RefreshLayout refreshLayout) {
        // Closes the spinner at once instead of waiting for the response.
        refreshLayout.finishRefresh();
        loadCart();
    }

    //item 里的 child 长按
    private boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only outside manage mode; the row is taken as the view two levels above rl_content, so
        // this depends on the item layout's nesting.
        if (view.getId() == R.id.rl_content && !cartAdapter.isDelMode()) {
            View itemView = (View) view.getParent().getParent();
            View moreMenuView = itemView.findViewById(R.id.more_menu);
            moreMenuView.setVisibility(View.VISIBLE);
            openMenuView = itemView;
        }
        return true;
    }

    //item 里的 child 点击
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the id of the tapped child view; position is the row's index in the list.
        if (view.getId() == R.id.tv_more) {
            CartUIEntity.Activity act = (CartUIEntity.Activity) cartAdapter.getData()
                    .get(position);
        } else if (view.getId() == R.id.tv_second && cartAdapter.getData()
                .get(position).getUIType() == 34) {
            // UIType 34 is the header dealData builds for an invalid group, so its tv_second
            // clears all invalid goods once the user confirms.
            CouponDialog
                    .showConfirmDialog(MallCartActivity.this, () -> clearInvalidGoods(), null, "确定要清空失效商品？");
        } else if (view.getId() == R.id.cb_inuse) {
            //勾选商品逻辑
            if (cartItems.get(position).getContentType() ==  2) {
                // Outside manage mode only goods with status 0 and a goods type other than 3
                // toggle (&& binds tighter than || in the check below); in manage mode every goods
                // toggles, and unsettleable ones are also kept in unSettleIds so leaving manage
                // mode can drop them.
                CartUIEntity.Goods item = (CartUIEntity.Goods) cartItems.get(position);
                //非管理模式下，不可结算的商品点击无效
                if (cartAdapter.isDelMode() || item.getStatus() == 0 && item.getGoodsType() != 3) {
                    if (!cartAdapter.getSelectedIds().contains(item.getId())) {
                        cartAdapter.getSelectedIds().add(item.getId());
                        if (item.getStatus() != 0
                                || item.getGoodsType() == 3) {
                            cartAdapter.getUnSettleIds().add(item.getId());
                        }

                    } else {
                        // Deselecting also removes the id from Constants.idSet, so it is not
                        // restored the next time the cart screen is created.
                        cartAdapter.getSelectedIds().remove(item.getId());
                        Constants.idSet.remove(item.getId());
                        if (item.getStatus() != 0
                                || item.getGoodsType() == 3) {
                            cartAdapter.getUnSettleIds().remove(item.getId());
                        }
                    }
                    cartAdapter.notifyItemChanged(position);
                }
                // Walks back from the tapped goods to the nearest activity header (content type 5)
                // whose goodIds contain it and redraws only that header; headers of other
                // activities are skipped. E.g. rows [A{7}, B{8}, g7, g8]: tapping g7 at index 2
                // passes B at 1 and redraws A at 0. If none matches, the loop ends at index 0.
                for (int i = position; i >= 0; i--) {
                    CartUIEntity current = cartItems.get(i);
                    if (current.getContentType() ==  5) {
                        CartUIEntity.Activity activity = (CartUIEntity.Activity) current;
                        //通过 goodsId 来更新对应 activity 的选中状态
                        if (activity.getGoodIds() == null || !activity.getGoodIds().contains(item.getId())) {
                            continue;
                        }
                        cartAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                // In settle mode the cart is reloaded so the server recomputes the total for the
                // new selection; in manage mode only the local select-all and delete button are
                // updated, since a reload would drop unsettleable picks.
                if (!cartAdapter.isDelMode()) {
                    loadCart();
                } else {
                    refreshSelectionState();
                }
                //勾选活动逻辑
            } else if (cartItems.get(position).getContentType() ==  5) {
                // The activity checkbox's own selected flag is flipped first and then read as the
                // new state for its goods.
                view.setSelected(!view.isSelected());
                //管理的时候取所有的商品，结算获取可选的商品
                if (cartAdapter.isDelMode()) {
                    // In manage mode every id in the activity's goodIds is added or removed,
                    // whatever its status.
                    if (view.isSelected()) {
                        cartAdapter
                                .getSelectedIds()
                                .addAll(((CartUIEntity.Activity) cartItems.get(position)).getGoodIds());
                    } else {
                        Constants.idSet
                                .removeAll(((CartUIEntity.Activity) cartItems.get(position)).getGoodIds());
                        cartAdapter
                                .getSelectedIds()
                                .removeAll(((CartUIEntity.Activity) cartItems.get(position)).getGoodIds());
                    }
                } else {
                    // In settle mode the scan walks the rows after the header. Header rows are
                    // passed over until the first goods is seen, because dealData emits all of a
                    // group's activity headers before its goods; after that the next header ends
                    // the scan, as does the first goods not in this activity. Coupon and gift rows
                    // are skipped, and only goods with status 0 change. E.g. [A{7,8}, g7 status 0,
                    // g8 status 2, g9]: checking A selects 7, ignores 8 and stops at 9.
                    CartUIEntity.Activity activity = (CartUIEntity.Activity) cartItems.get(position);
                    boolean getGoods = false;
                    for (int a = position + 1;
                         a < cartItems.size()
                                 && (cartItems.get(a).getContentType() !=  5 || !getGoods);
                         a++) {
                        if (cartItems.get(a).getContentType() ==  2) {
                            if (!activity.getGoodIds().contains(cartItems.get(a).getId())) {
                                break;
                            }
                            CartUIEntity.Goods goods = (CartUIEntity.Goods) cartItems.get(a);
                            //只处理可售商品
                            if (goods.getStatus() == 0) {
                                if (view.isSelected()) {
                                    cartAdapter.getSelectedIds().add(goods.getId());
                                } else {
                                    Constants.idSet.remove(goods.getId());
                                    cartAdapter.getSelectedIds().remove(goods.getId());
                                }
                            }
                            getGoods = true;
                        }
                    }
                }
                // Many rows can change, so the whole list is redrawn; then the same
                // settle-versus-manage split as for goods decides between a reload and a local
                // refresh.
                cartAdapter.notifyDataSetChanged();
                if (!cartAdapter.isDelMode()) {
                    loadCart();
                } else {
                    refreshSelectionState();
                }
            }
        } else if (view.getId() == R.id.tv_selector) {
            if (cartItems.get(position).getContentType() ==  2) {
                CartUIEntity.Goods goods = (CartUIEntity.Goods) cartItems.get(position);
                if (goods.getStatus() == 0) {
                    goods.getSkuCount();
                }
            }
        } else if (view.getId() == R.id.rl_content && !cartAdapter.isDelMode()) {
            cartItems.get(position).getContentType();
        } else if (view.getId() == R.id.btn_rechoose) {
            if (cartItems.get(position).getContentType() ==  2 && ((CartUIEntity.Goods) cartItems
                    .get(position)).getStatus() == 3) {
            } else if (cartItems.get(position).getContentType() ==  2 && ((CartUIEntity.Goods) cartItems
                    .get(position)).getStatus() == 2) {
                // Only status 2 goods get the arrival notice dialog; the entered phone is passed
                // with the row position to submitArrivalNotice.
                CouponDialog.showInputDialog(MallCartActivity.this, "设置到货通知", "到货后将通过手机短信通知您", "请输入手机号",
                        phone -> submitArrivalNotice(position, phone));
            }
        } else if (view.getId() == R.id.iv_del) {
            // openMenuView is expected to hold the row opened by the long press; its menu is
            // hidden and cleared before this row's single cart id is deleted.
            openMenuView.findViewById(R.id.more_menu).setVisibility(View.GONE);
            openMenuView = null;
            deleteGoodsByIds(cartItems.get(position).getId());
        }
    }

    private void clearInvalidGoods() {
        // Collects the cart ids of goods with status 1, 2 or 4, the same statuses getCartList
        // counts as invalid, and deletes them in one request; onDeleteResult reloads on success.
        List<Integer> ids = new ArrayList<>();
        for (CartUIEntity item : cartItems) {
            if (item.getContentType() !=  2) {
                continue;
            }
            CartUIEntity.Goods goods = (CartUIEntity.Goods) item;
            switch (goods.getStatus()) {
                case 1 :
                case 2 :
                case 4 : {
                    ids.add(item.getId());
                } break;
                default : break;
            }
        }
        CartRequest.deleteCartGoods(this, this::onDeleteResult, ids.toArray(new Integer[0]));
    }

    private void onDeleteResult(boolean isSuccess, String errorMsg) {
        // On failure no message is shown and the list is left as it was.
        if (isSuccess) {
            loadCart();
        }
    }

    //设置到货通知
    private void submitArrivalNotice(int position, String phone) {
        // The number is checked locally first; an invalid one only shows a toast and sends
        // nothing. The id sent is the row's cart id.
        if (PhoneUtils.isPhoneNumber(phone)) {
            CartRequest.setArrivalNotice(MallCartActivity.this, cartItems.get(position)
                    .getId(), phone, MallCartActivity::showArrivalNoticeResult);
        } else {
            ToastUtils.showShort("请输入正确的手机号~");
        }
    }

    /**
     * Static because it only shows a toast; on failure the server's message is shown as is.
     */
    private static void showArrivalNoticeResult(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            ToastUtils.showShort("设置到货通知成功~");
        } else {
            ToastUtils.showShort(errorMsg);
        }
    }

    //购物车变化
    private void onCartChanged(CartRefreshEvent event) throws Exception {
        // Reloads with the current selection whenever a CartRefreshEvent arrives on Rx2Bus.
        loadCart();
    }

    //全部取消选中
    private void onSelectionCleared(SelectionClearedEvent event) throws Exception {
        // Only the adapter's selected set is emptied; Constants.idSet and unSettleIds are left as
        // they are and no redraw is requested here.
        cartAdapter.getSelectedIds().clear();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked on every ACTION_DOWN before normal dispatch: a touch outside the row with the
        // open menu hides it. The event is still passed on, so the same touch also acts on
        // whatever it hit; touches inside the row keep the menu open so its delete button can be
        // tapped.
        if (openMenuView != null && event.getAction() == MotionEvent.ACTION_DOWN && !ViewLayoutUtils
                .isTouchInView(openMenuView, event)) {
            openMenuView.findViewById(R.id.more_menu).setVisibility(View.GONE);
            openMenuView = null;
        }
        return super.dispatchTouchEvent(event);
    }

    //非管理模式下刷新购物车
    @Override
    protected void onStart() {
        super.onStart();
        // Reloads each time the screen starts, except in manage mode, where getCartList's pruning
        // would drop selected goods that are not settleable.
        if (!cartAdapter.isDelMode()) {
            loadCart();
        }
    }


    public void getCartList(List<CartUIEntity> newItems) {
        // Recounts from the new rows. E.g. goods g1 (status 0, type 1), g2 (status 0, type 3) and
        // g3 (status 2) give goodsCount 3, selectableGoodsCount 1 and newIds [g1], and only g3
        // adds to invalidGoodsCount.
        List<Integer> newIds = new ArrayList<>();
        selectableGoodsCount = 0;
        goodsCount = 0;

        for (CartUIEntity item : newItems) {
            if (item.getContentType() ==  2) {
                goodsCount++;
                CartUIEntity.Goods temp = (CartUIEntity.Goods) item;
                if (temp.getStatus() == 0 && temp.getGoodsType() != 3) {
                    selectableGoodsCount++;
                    newIds.add(temp.getId());
                } else {
                    switch (temp.getStatus()) {
                        case 1 :
                        case 2 :
                        case 4 : {
                            invalidGoodsCount++;
                        } break;
                        default : break;
                    }
                }
            }
        }

        //只保留仍可结算的选中商品
        cartAdapter.getSelectedIds().retainAll(newIds);

        // The pruning just above runs on every load, so any reload drops selected ids that are
        // unsettleable or no longer in the cart; this is why manage-mode clicks refresh local
        // state instead of reloading.
        cartItems.clear();
        cartItems.addAll(newItems);
        cartAdapter.notifyDataSetChanged();
        updateViewVisibility();

        //全选刷新可选商品全选标志
        refreshSelectionState();
    }

    //根据状态刷新全选逻辑
    private void refreshSelectionState() {
        // Select-all compares counts, not ids: in manage mode it is checked when the selected
        // count equals the number of goods rows, e.g. 3 goods with 3 selected. In settle mode it
        // also needs at least one settleable goods, so an empty cart (0 equals 0) is not shown as
        // all selected; the settle button shows the selected count and the total is redrawn.
        if (cartAdapter.isDelMode()) {
            selectAllDel.setSelected(goodsCount == cartAdapter.getSelectedIds().size());
            btnDelete.setEnabled(cartAdapter.getSelectedIds().size() > 0);
        } else {
            selectAllSettle.setSelected(selectableGoodsCount != 0 && selectableGoodsCount == cartAdapter.getSelectedIds().size());
            btnSettle.setEnabled(cartAdapter.getSelectedIds().size() > 0);
            btnSettle.setText(getString(R.string.settle_count, cartAdapter.getSelectedIds().size()));
            //刷新价格
            updateTotalPrice();
        }
    }

    //通过ids来删除商品
    private void deleteGoodsByIds(Integer... ids) {
        // Varargs so one row's id and the whole selection share one request path; both results go
        // to onDeleteComplete.
        CartRequest.deleteCartGoods(this, this::onDeleteComplete, ids);
    }

    private void onDeleteComplete(boolean isSuccess, String errorMsg) {
        // loadCart copies the selected ids into its request before setAllSelected(false, true)
        // clears the adapter sets and Constants.idSet, so that reload still carries the old
        // selection; nothing happens on failure.
        if (isSuccess) {
            loadCart();
            setAllSelected(false, true);
            selectAllDel.setSelected(false);
        }
    }


    //结算
    public void turnToConfirmOrAddress(AddressEntity.DataBean data) {
        // Runs only after a successful address fetch; the click is tracked before the list is
        // checked, so it is logged whether or not the list is empty.
        EventTracker
                .trackKeyValues(TrackEvents.ecClickEvents,
                        "ec_button_name", "购物车：结算", "ec_is_success", trackEntry, "ec_fail_reason", null);
        //为空跳到收货地址选择页面
        if (data.getAddress_list().size() == 0) {
            Intent intent = new Intent(MallCartActivity.this, ManagerActivity.class);
            intent.putExtra("isChecked", true);
            intent.putExtra("KEY_FRAGMENT", 2);
            startActivity(intent);
        }
    }


    @OnClick({R.id.cb_settle, R.id.cb_delete, R.id.btn_delete, R.id.btn_settle, R.id.tv_goto_mall})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_delete) {
            // The confirm text uses the selected count: more than one gives the plural message
            // with the number, e.g. 3 gives "确定要删除这3件商品？", otherwise the single-item message.
            CouponDialog.showConfirmDialog(this, () -> confirmDeleteSelected(), "",
                    cartAdapter.getSelectedIds().size() > 1 ?
                            "确定要删除这" + cartAdapter.getSelectedIds().size() + "件商品？" : "确定要删除该商品？");
        } else if (view.getId() == R.id.btn_settle) {
            // Settling first fetches page 1 of the address list, 20 per page; onSettleResult
            // continues only on success.
            CartRequest.getAddressList(this, 1, 20, this::onSettleResult);
        } else if (view.getId() == R.id.tv_goto_mall) {
            // Posts the "gotomall" string on EventBus before routing to the main screen and
            // closing the cart.
            EventBus.getDefault().post("gotomall");
            UgcRouterProxy.goMainDefault();
            finish();
        } else if (view.getId() == R.id.cb_delete) {
            // Manage-mode select-all: the flag is flipped and read as the new state; checking adds
            // every goods, recording unsettleable ones in unSettleIds, and unchecking clears all
            // selection sets and Constants.idSet.
            view.setSelected(!view.isSelected());
            setAllSelected(view.isSelected(), true);
            btnDelete.setEnabled(cartAdapter.getSelectedIds().size() > 0);
        } else if (view.getId() == R.id.cb_settle) {
            // Settle-mode select-all adds only settleable goods, then reloads so the server
            // recomputes the total; unchecking clears everything as in manage mode.
            view.setSelected(!view.isSelected());
            setAllSelected(view.isSelected(), false);
            loadCart();
        }
    }

    private void confirmDeleteSelected() {
        // Sends every selected id, including unsettleable ones picked in manage mode.
        deleteGoodsByIds(cartAdapter.getSelectedIds().toArray(new Integer[0]));
    }

    //获取地址列表后进入结算
    private void onSettleResult(boolean isSuccess, AddressEntity.DataBean data) {
        // A failed address fetch stops here without a message.
        if (isSuccess) {
            turnToConfirmOrAddress(data);
        }
    }

    private void loadCart() {
        // The selected ids travel with the request so the response's total price covers exactly
        // them; they are copied into an array at call time.
        CartRequest.getCart(this, cartAdapter.getSelectedIds().toArray(new Integer[0]),
                this::onCartLoaded);
    }

    private void onCartLoaded(boolean isSuccess, CartEntity data) {
        // Stopped before the success check so a failed load also ends the pull-to-refresh spinner;
        // a failed load leaves the rows unchanged.
        cartRefreshView.finishRefresh();
        if (isSuccess) {
            // The shop activity line shows only when the response has a store_full_dto with a
            // non-empty description.
            if (data.getStore_full_dto() == null || TextUtils.isEmpty(data.getStore_full_dto().getActivityDesc())) {
                mTvShopActivityDesc.setVisibility(View.GONE);
            }else{
                mTvShopActivityDesc.setVisibility(View.VISIBLE);
                mTvShopActivityDesc.setText(data.getStore_full_dto().getActivityDesc());
            }
            getCartList(dealData(data));
        }
    }

    public void disMissDialog(boolean isSuccess, String s) {
        if (isSuccess) {
            loadCart();
        }
    }

    @MallLoginCheck
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MallCartActivity.class));
    }

    /**
     * Only adds or clears: true with selectAll false adds goods with status 0 and a goods type
     * other than 3; true with selectAll true adds every goods and records the unsettleable ones in
     * unSettleIds; false empties the selected set, unSettleIds and Constants.idSet whatever
     * selectAll is. Ids already selected stay when adding.
     */
    private void setAllSelected(boolean isSelected, boolean selectAll) {
        if (isSelected) {
            for (CartUIEntity item : cartItems) {
                if (item.getContentType() ==  2) {
                    CartUIEntity.Goods goods = (CartUIEntity.Goods) item;
                    if (!selectAll) {
                        if (goods.getStatus() == 0 && goods.getGoodsType() != 3) {
                            cartAdapter.getSelectedIds().add(goods.getId());
                        }
                    } else {
                        cartAdapter.getSelectedIds().add(goods.getId());
                        if (goods.getStatus() != 0 || goods.getGoodsType() == 3) {
                            cartAdapter.getUnSettleIds().add(goods.getId());
                        }
                    }
                }
            }
        } else {
            Constants.idSet.clear();
            cartAdapter.getSelectedIds().clear();
            cartAdapter.getUnSettleIds().clear();
        }
        cartAdapter.notifyDataSetChanged();
    }

    //根据用多个属性判断显示或隐藏布局
    private void updateViewVisibility() {
        // goodsCount counts goods rows only, so a cart with zero goods shows the empty view and
        // hides both bottom bars and the manage button; otherwise the bar matching the current
        // mode is shown.
        if (goodsCount == 0) {
            // 购物车空空
            mRecyclerView.setVisibility(View.GONE);
            rlEmptyCart.setVisibility(View.VISIBLE);
            rlDeleteArea.setVisibility(View.GONE);
            rlSettlementArea.setVisibility(View.GONE);

            toolbarRight.setVisibility(View.GONE);
        } else {
            // 只要购物车有商品，不论是否有效
            mRecyclerView.setVisibility(View.VISIBLE);
            rlEmptyCart.setVisibility(View.GONE);
            if (cartAdapter.isDelMode()) {
                rlDeleteArea.setVisibility(View.VISIBLE);
                rlSettlementArea.setVisibility(View.GONE);
            } else {
                rlDeleteArea.setVisibility(View.GONE);
                rlSettlementArea.setVisibility(View.VISIBLE);
            }
            toolbarRight.setVisibility(View.VISIBLE);
        }
    }

    private void updateTotalPrice() {
        // Uses the last total from dealData, so it changes only after a load returns.
        tvSettle.setText(getString(R.string.total_price,
                PriceFormatUtils.formatPrice(String.valueOf(totalPrice))));
    }

    /**
     * 将网络api获取的数据转换为本地对象
     */
    public List<CartUIEntity> dealData(CartEntity data) {

        // Flattens the response into rows in this order: free-shipping headers (UIType 17, content
        // type 1) and one spacer; then for each goods group a spacer before all but the first,
        // either one invalid header (UIType 34) or one header per activity (UIType 17), the goods
        // (UIType 51, content type 2) each followed by a coupon row when goods type is 2 or 3,
        // gifts, group coupons and a closing UIType 119 row; then four bottom spacers. The
        // response lists are read with isEmpty, so they must be non-null.
        totalPrice = data.getTotal_price();//总价

        List<CartUIEntity> cartUIEntities = new ArrayList<>();
        //cart activity
        List<CartEntity.GoodsActivity> goodsFreeShippingList = data.getGoodsFreeShippingList();
        if (!goodsFreeShippingList.isEmpty()) {
            for (CartEntity.GoodsActivity goodsFreeShipping : goodsFreeShippingList) {
                CartUIEntity.Activity act = new CartUIEntity.Activity();
                act.setUIType(17);
                act.setContentType(1);
                act.setId(goodsFreeShipping.getId());
                act.setType(goodsFreeShipping.getType());
                act.setSatisfied(goodsFreeShipping.getSatisfied() == 1);
                act.setName(goodsFreeShipping.getDesc());
                cartUIEntities.add(act);
            }
            if (goodsFreeShippingList.size() > 0) {
                cartUIEntities.add(new CartUIEntity(68));
            }
        }
        List<CartEntity.ActivityGoodsItems> cartGoodsInfoList = data.getCartGoodsInfoList();

        if (!cartGoodsInfoList.isEmpty()) {
            for (int i = 0; i < cartGoodsInfoList.size(); i++) {
                // The spacer goes between groups, not before the first.
                if (i != 0) {
                    cartUIEntities.add(new CartUIEntity(68));
                }
                final CartEntity.ActivityGoodsItems activityGoodsItem = cartGoodsInfoList.get(i);
                boolean isInvalid = activityGoodsItem.isInvalid();
                List<CartEntity.GoodsActivity> goodsActivity = activityGoodsItem.getGoodsActivity();
                // An invalid group gets only this header, carrying its goods count; its activities
                // are not shown and each of its goods is marked invalid below.
                if (isInvalid) {
                    CartUIEntity.Activity invalidActivity = new CartUIEntity.Activity();
                    invalidActivity.setUIType(34);
                    invalidActivity.setContentType(5);
                    invalidActivity.setNum(activityGoodsItem.getGoodsItem().size());
                    // 失效时不添加活动
                    cartUIEntities.add(invalidActivity);
                } else if (!goodsActivity.isEmpty()) {
                    for (CartEntity.GoodsActivity ga : goodsActivity) {
                        CartUIEntity.Activity activity = new CartUIEntity.Activity();
                        activity.setUIType(17);
                        activity.setContentType(5);
                        activity.setId(ga.getId());
                        activity.setType(ga.getType());
                        activity.setSatisfied(ga.getSatisfied() == 1);
                        activity.setName(ga.getDesc());
                        // Copied into a HashSet so the click handlers can test membership by cart
                        // id.
                        activity.setGoodIds(new HashSet<>(ga.getGoodsId()));
                        // Holds the group's status 0 goods that belong to this activity; e.g.
                        // activity ids {7, 8} with goods 7 (status 0), 8 (status 2) and 9 (status
                        // 0) gives {7}.
                        Set<Integer> usefulIds = new HashSet<>();
                        for (CartEntity.Goods item : activityGoodsItem
                                .getGoodsItem()) {
                            if (item.getGoodsStatus() == 0 && activity.getGoodIds()
                                    .contains(item.getId())) {
                                usefulIds.add(item.getId());
                            }
                        }

                        activity.setUsefulGoodIds(usefulIds);
                        cartUIEntities.add(activity);
                    }
                }


                List<CartEntity.Goods> goodList = activityGoodsItem.getGoodsItem();
                if (!goodList.isEmpty()) {
                    for (CartEntity.Goods good : goodList) {
                        CartUIEntity.Goods goods = new CartUIEntity.Goods();
                        goods.setUIType(51);
                        goods.setContentType(2);
                        goods.setInvalid(isInvalid);
                        goods.setAdvisePrice(good.getAdvisePrice());//建议价
                        //商品id
                        goods.setGoodsId(good.getGoodsId());
                        //Cartid
                        goods.setId(good.getId());
                        if (good.getGoodsActivityInfo() != null) {
                            goods.setActivityDesc(good.getGoodsActivityInfo().getDesc());
                            goods.setActivityPrice(good.getGoodsActivityInfo().getPrice());//活动价
                        }
                        goods.setName(good.getGoodsName());
                        goods.setStatus(good.getGoodsStatus());
                        goods.setGoodsType(good.getGoodsType());
                        goods.setNum(good.getGoodsNum());
                        goods.setPrice(good.getGoodsSalePrice());//售价
                        goods.setShopId(good.getShopId());
                        goods.setSkuId(good.getGoodsSkuId());
                        goods.setSkuImg(good.getGoodsSkuImg());
                        goods.setGoodsSkuStock(good.getGoodsSkuStock());//保存商品sku的库存
                        // Each ";" in the SKU name becomes ";" plus a line break so each spec sits
                        // on its own line; e.g. "A;B" becomes "A;\nB". split drops trailing empty
                        // parts, so "A;" becomes "A".
                        String[] skusplit = good.getGoodsSkuName().split(";");
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i2 = 0; i2 < skusplit.length; i2++) {
                            stringBuilder.append(skusplit[i2]);
                            if (i2 != skusplit.length - 1) {
                                stringBuilder.append(";\n");
                            }
                        }
                        goods.setSkuName(stringBuilder.toString());
                        goods.setSkuCount(good.getSkuCount());

                        cartUIEntities.add(goods);
                        //这个添加优惠券
                        if (good.getGoodsType() ==  2 || good.getGoodsType() ==  3) {
                            // Goods type 2 gets a coupon row with content type 7 and type 3 one
                            // with content type 6; name and price come from the goods activity
                            // info when present.
                            CartUIEntity.Coupon coupon = new CartUIEntity.Coupon();
                            if (good.getGoodsType() ==  2) {
                                coupon.setContentType(7);
                            } else if (good.getGoodsType() ==  3) {
                                coupon.setContentType(6);
                            }
                            coupon.setUIType(102);
                            if (good.getGoodsActivityInfo() != null) {
                                coupon.setName(good.getGoodsActivityInfo().getDesc());
                                coupon.setPrice(good.getGoodsActivityInfo().getPrice());
                            }
                            cartUIEntities.add(coupon);
                        }
                    }
                }
                List<CartEntity.GoodsGift> goodsGifts = activityGoodsItem.getGoodsGift();
                if (!goodsGifts.isEmpty()) {
                    for (CartEntity.GoodsGift gift : goodsGifts) {
                        // One row per gift (UIType 85, content type 4), placed after the group's
                        // goods.
                        CartUIEntity.Gift cuGift = new CartUIEntity.Gift();
                        cuGift.setContentType(4);
                        cuGift.setUIType(85);
                        cuGift.setId(gift.getId());
                        cuGift.setName(gift.getName());
                        cuGift.setNum(gift.getNum());
                        cuGift.setPrice(gift.getPrice());
                        cuGift.setShopId(gift.getShopId());
                        cuGift.setSkuId(gift.getSkuId());
                        cuGift.setSkuName(gift.getSkuName());
                        cuGift.setSkuImg(gift.getSkuImg());
                        cartUIEntities.add(cuGift);
                    }
                }
                List<CartEntity.GoodsCoupon> goodsCoupons = activityGoodsItem.getGoodsCoupon();
                if (!goodsCoupons.isEmpty()) {
                    for (CartEntity.GoodsCoupon goodsCoupon : goodsCoupons) {
                        // One row per group coupon (content type 3) showing its name and count.
                        CartUIEntity.Coupon coupon = new CartUIEntity.Coupon();
                        coupon.setContentType(3);
                        coupon.setUIType(102);
                        coupon.setName(goodsCoupon.getCouponName());
                        coupon.setNum(goodsCoupon.getNum());
                        cartUIEntities.add(coupon);
                    }
                }
                // Closing row of the group, added even when the group has no goods.
                cartUIEntities.add(new CartUIEntity(119));
            }
        }
        //最后底部加多余的留白
        cartUIEntities.add(new CartUIEntity(68));
        cartUIEntities.add(new CartUIEntity(68));
        cartUIEntities.add(new CartUIEntity(68));
        cartUIEntities.add(new CartUIEntity(68));
        return cartUIEntities;
    }

}
