/*
 * Shows the shopping cart as one flat list of rows, lets the user pick items for checkout or
 * deletion, and hands the picked items to the order or address pages. Every reload goes through
 * loadCartList, which sends the selected cart ids to MallApi.getProductStatus. onCartLoaded
 * flattens the reply with dealData, and getCartList then prunes the selection, swaps the rows and
 * refreshes the bottom bar. The adapter's selected and expanded id sets hold the selection, seeded
 * at start from the shared Constants.idSet, which onPause empties. Edit mode, toggled from the
 * title bar, shows the delete area instead of the settle area, and there checkbox clicks and
 * onStart update locally instead of reloading.
 */
package com.galtetra.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.entity.AddressListEntity;
import com.galtetra.daddylabbaselibrary.entity.OrderConfirmDetailEntity;
import com.galtetra.daddylabbaselibrary.event.CalculateEvent;
import com.galtetra.daddylabbaselibrary.event.EnterPayEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.DialogHelper;
import com.galtetra.daddylabbaselibrary.utils.PasswordUtils;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.mall.R;
import com.galtetra.mall.R2;
import com.galtetra.mall.activity.gooddetail.SkuSelectDialog;
import com.galtetra.mall.adapter.CartAdapter;
import com.galtetra.mall.entity.AddToCartOneResultEntity;
import com.galtetra.mall.entity.CartPromotionEntity;
import com.galtetra.mall.entity.ExpandableNode;
import com.galtetra.mall.request.MallApi;
import com.galtetra.mall.view.sku.bean.Sku;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MallCartActivity extends BaseActivity {

    @BindView(R2.id.btn_settle)
    Button btnSettle;
    @BindView(R2.id.rv_cart)
    RecyclerView mRecyclerView;
    @BindView(R2.id.cb_settle)
    TextView selectAllSettle;
    @BindView(R2.id.cb_delete)
    TextView selectAllDel;
    @BindView(R2.id.rl_delete_area)
    RelativeLayout rlDeleteArea;
    @BindView(R2.id.rl_settlement_area)
    RelativeLayout rlSettlementArea;
    @BindView(R2.id.btn_delete)
    TextView btnDelete;
    @BindView(R2.id.rl_empty_cart)
    LinearLayout rlEmptyCart;
    @BindView(R2.id.refresh_view)
    SmartRefreshLayout cartRefreshView;
    @BindView(R2.id.tv_shop_activity_desc)
    TextView mTvShopActivityDesc;
    @BindView(R2.id.tv_postage)
    TextView tvPostage;
    @BindView(R2.id.tv_settle)
    TextView tvSettle;
    @BindView(R2.id.ll_post)
    LinearLayout mLlPost;

    CartAdapter cartAdapter;
    /**
     * This is the list instance the adapter was built with, so getCartList refills it in place
     * rather than replacing it. Click handlers index it by the adapter position they receive.
     */
    List<ExpandableNode> cartItems = new ArrayList<>();
    /**
     * Number of position-2 rows from the last load. Zero makes updateEmptyState show the empty
     * layout, and edit-mode select-all is lit only when the selection size equals it.
     */
    private int productCount;
    /**
     * Rows with price 0 and a status other than 3, the only rows settle mode can select. Settle
     * select-all is lit only when this is nonzero and equals the selection size.
     */
    private int validCount;
    private int unavailableCount;
    /**
     * The reply's notice string, stored by dealData on each successful load and shown by
     * updateTotalPrice.
     */
    private String totalPrice;

    /**
     * Filled from the intent extra "data" by the injector. It is null when the page opens without
     * an add-to-cart result, and then initView shows no toast.
     */
    @Autowired(name = "data")
    AddToCartOneResultEntity addCartResult;

    @Override
    protected int getLayoutResId() {
        return R.layout.mall_activity_cart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        cartRefreshView.setRefreshHeader(new CustomRefreshHeader(mContext));
        // The adapter holds cartItems itself, so later changes reach the list through
        // getCartList's in-place refill and the notify calls.
        cartAdapter = new CartAdapter(cartItems);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(cartAdapter);
        //接受加入购物车的result

        if (addCartResult != null) {
            // Cart ids from the add-to-cart result go into the shared idSet so they start
            // selected. Result codes 1 to 4 each show a reason, 0 shows the success toast, and any
            // other code shows nothing.
            Constants.idSet.addAll(addCartResult.getShopping_cart_ids());
            if (addCartResult.getResult() == 1) {
                ToastUtils.showLong("购物车已满，请先清理");
            } else if (addCartResult.getResult() == 2) {
                ToastUtils.showLong("部分商品库存已到最大值");
            } else if (addCartResult.getResult() == 3) {
                ToastUtils.showLong("部分商品已售罄或已下架");
            } else if (addCartResult.getResult() == 4) {
                ToastUtils.showLong("团购商品不能加入购物车");
            } else if (addCartResult.getResult() == 0) {
                ToastUtils.showLong("加入购物车成功");
            }
        }
        // Seeds the adapter's selection from idSet, including the ids just added. onPause empties
        // idSet, so on later returns to the page the adapter's own set carries the selection.
        cartAdapter.getSelectedIds().addAll(Constants.idSet);

        //编辑
        titleBar.getTextRight().setBackground(ContextCompat.getDrawable(this, R.drawable.mall_bg_cart_top));
        // Sizes the right-hand title text as a 50 by 28 dp button with centred text.
        ViewUtils.setSize(titleBar.getTextRight(), DensityUtils.dp(50), DensityUtils.dp(28));
        titleBar.getTextRight().setGravity(Gravity.CENTER);
        // Tapping the right title text switches between edit mode and settle mode.
        titleBar.setOnTextRightClickListener(this::toggleManageMode);
        //为使刷新时条目不闪烁
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Pull-to-refresh only reloads. onCartRefresh closes the indicator at once, and
        // onCartLoaded closes it again when the reply arrives.
        cartRefreshView.setEnableRefresh(true);
        cartRefreshView.setOnRefreshListener((OnRefreshListener) this::onCartRefresh);
        cartAdapter.setOnItemChildLongClickListener(this::onCartItemLongClick);
        cartAdapter.setOnItemChildClickListener(this::onCartItemChildClick);
        // Both bus subscriptions deliver on the main thread because their handlers touch the
        // adapter and views. A CalculateEvent from anywhere in the app triggers a full reload.
        addDisposable(Rx2Bus.getInstance().toObservable(CalculateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCalculateEvent));
        disposables.add(Rx2Bus.getInstance().toObservable(EnterPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEnterPayEvent));
    }

    /**
     * The title text itself is the mode flag: "管理" enters edit mode and any other text leaves it.
     * Both branches update the bottom bar before swapping the delete and settle areas.
     */
    private void toggleManageMode(View v) {
        if (cartAdapter != null) {
            if (titleBar.getTextRight().getText().equals("管理")) {
                cartAdapter.setEditMode(true);
                titleBar.setTextRight("完成");
                updateBottomBar();
                rlDeleteArea.setVisibility(View.VISIBLE);
                rlSettlementArea.setVisibility(View.GONE);
            } else {
                cartAdapter.setEditMode(false);
                titleBar.setTextRight("管理");
                updateBottomBar();
                rlDeleteArea.setVisibility(View.GONE);
                rlSettlementArea.setVisibility(View.VISIBLE);
                //从选中的商品id集合里去掉编辑模式下选中的失效商品
                cartAdapter.getSelectedIds().removeAll(cartAdapter.getExpandedIds());
                // Expanded ids are rows that could only be picked in edit mode. After they are
                // removed from the selection the set is emptied, so the next edit session starts
                // with none.
                cartAdapter.getExpandedIds().clear();
                cartAdapter.notifyDataSetChanged();
            }
            // Reloads on entry and on exit. On entry this prunes the selection to valid rows
            // before any edit-mode picks, and on exit it recomputes the total for the restored
            // selection.
            loadCartList();
        }
    }

    /**
     * Ends the pull indicator straight away instead of waiting for the reply.
     */
    private void onCartRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        loadCartList();
    }

    /**
     * Long-pressing a row's content shows its more_menu and records that row in openMenuView, so
     * dispatchTouchEvent can hide the menu on the next outside touch. In edit mode the press is
     * taken without a menu. Returns true in every case.
     */
    private boolean onCartItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.rl_content) {
            if (cartAdapter.isEditMode()) {
                return true;
            }
            // The content view is expected to sit two levels below the row layout that holds
            // more_menu.
            View menuView = (View) view.getParent().getParent();
            menuView.findViewById(R.id.more_menu).setVisibility(View.VISIBLE);
            openMenuView = menuView;
        }
        return true;
    }

    /**
     * Dispatches on the clicked child's id. The position indexes cartItems, and the row kind is
     * read from getPosition: 2 is a product row and 5 is a promotion header, matching what
     * dealData builds.
     */
    private void onCartItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_more) {
            //跳转到活动商品列表
            ExpandableNode.SelectableItem selectableItem = (ExpandableNode.SelectableItem) cartAdapter.getData().get(position);
            String keys = "";
            // Maps the promotion type kept in count to a route key: 1, 2, 3 and 5 give
            // full_active, 4 gives packaprice and 6 gives group_active. Any other type leaves keys
            // empty and nothing opens. getLevel here is the marketing id set by dealData.
            if (selectableItem.getCount() == 1 || selectableItem.getCount() == 2 ||
                    selectableItem.getCount() == 3 || selectableItem.getCount() == 5) {
                keys = "full_active";
            } else if (selectableItem.getCount() == 4) {
                keys = "packaprice";
            } else if (selectableItem.getCount() == 6) {
                keys = "group_active";
            }
            if (!TextUtils.isEmpty(keys))
                MallRouterProxy.goActiveGoods(selectableItem.getLevel(), keys);
        } else if (view.getId() == R.id.tv_second) {
            ExpandableNode node = (ExpandableNode) cartAdapter.getData().get(position);
            // Type 34 is the header dealData builds for an invalid group. Confirming deletes every
            // row whose price is 1, 2 or 4.
            if (node.getType() == 34) {
                DialogHelper.showSimpleConfirmDialog(this, this::clearInvalidGoods, null, "确定要清空失效商品？");
            }
        } else if (view.getId() == R.id.cb_inuse) {
            //正常状态商品，删除可点击
            if (cartItems.get(position).getPosition() == 2) {
                // The following condition reads editMode || (price 0 && status not 3) because &&
                // binds tighter. In settle mode, rows that fail the test ignore the tap, but the
                // parent header is still redrawn and the list reloaded.
                ExpandableNode.ProductDetail productDetail = (ExpandableNode.ProductDetail) cartItems.get(position);
                //编辑模式下允许选失效
                if (cartAdapter.isEditMode() || productDetail.getPrice() == 0 && productDetail.getStatus() != 3) {
                    // Toggles the cart id in the selection. A row that is not settle-selectable
                    // also goes into expandedIds, so leaving edit mode can strip it out of the
                    // selection again.
                    if (!cartAdapter.getSelectedIds().contains(productDetail.getLevel())) {
                        cartAdapter.getSelectedIds().add(productDetail.getLevel());
                        if (productDetail.getPrice() != 0 || productDetail.getStatus() == 3) {
                            cartAdapter.getExpandedIds().add(productDetail.getLevel());
                        }
                    } else {
                        cartAdapter.getSelectedIds().remove(productDetail.getLevel());
                        // Deselecting also drops the id from the shared idSet, so that set never
                        // keeps an id the user has cleared.
                        Constants.idSet.remove(productDetail.getLevel());
                        if (productDetail.getPrice() != 0 || productDetail.getStatus() == 3) {
                            cartAdapter.getExpandedIds().remove(productDetail.getLevel());
                        }
                    }
                    cartAdapter.notifyItemChanged(position);
                }
                //这里要对其父级标签处理
                for (int i = position; i >= 0; i--) {
                    // Walks back to the nearest position-5 header whose content holds this cart id
                    // and redraws it, so its group checkbox follows the change. Headers that don't
                    // hold the id are skipped, and if none matches the loop simply ends at row 0.
                    if (cartItems.get(i).getPosition() == 5) {
                        ExpandableNode.SelectableItem selectedSerItem = (ExpandableNode.SelectableItem) cartItems.get(i);
                        if (!(selectedSerItem.getContent() != null && selectedSerItem.getContent().contains(productDetail.getLevel()))) {
                            continue;
                        }
                        cartAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                // Settle mode reloads so the total follows the selection. Edit mode only refreshes
                // the delete bar, because getCartList's retainAll would drop the unavailable rows
                // just picked for deletion.
                if (!cartAdapter.isEditMode()) {
                    loadCartList();
                } else {
                    updateBottomBar();
                }
            } else if (cartItems.get(position).getPosition() == 5) {
                // Header checkbox: the view's own selected flag, flipped here, is the new group
                // state.
                view.setSelected(!view.isSelected());
                if (cartAdapter.isEditMode()) {
                    if (view.isSelected()) {
                        // In edit mode the whole content set is added or removed, whatever each
                        // row's status.
                        cartAdapter.getSelectedIds().addAll(((ExpandableNode.SelectableItem) cartItems.get(position)).getContent());
                    } else {
                        Constants.idSet.removeAll(((ExpandableNode.SelectableItem) cartItems.get(position)).getContent());
                        cartAdapter.getSelectedIds().removeAll(((ExpandableNode.SelectableItem) cartItems.get(position)).getContent());
                    }

                } else {
                    // Settle mode scans the rows after the header. has turns true at the group's
                    // first product, and the scan stops at the next header after that or at the
                    // first product outside content. Only rows with price 0 change, so unavailable
                    // items are never picked from the header.
                    boolean has = false;
                    ExpandableNode.SelectableItem selectableItem1 = (ExpandableNode.SelectableItem) cartItems.get(position);
                    for (int i = position + 1; i < cartItems.size(); i++) {
                        if (cartItems.get(i).getPosition() == 5 && has) {
                            break;
                        }
                        if (cartItems.get(i).getPosition() == 2) {
                            if (selectableItem1.getContent().contains(cartItems.get(i).getLevel())) {
                                ExpandableNode.ProductDetail productDetail1 = (ExpandableNode.ProductDetail) cartItems.get(i);
                                if (productDetail1.getPrice() == 0) {
                                    if (view.isSelected()) {
                                        cartAdapter.getSelectedIds().add(productDetail1.getLevel());
                                    } else {
                                        Constants.idSet.remove(productDetail1.getLevel());
                                        cartAdapter.getSelectedIds().remove(productDetail1.getLevel());
                                    }
                                }
                                has = true;
                            } else {
                                break;
                            }
                        }
                    }

                }
                // A header change can touch many rows, so the whole list is redrawn.
                cartAdapter.notifyDataSetChanged();
                if (!cartAdapter.isEditMode()) {
                    loadCartList();
                } else {
                    updateBottomBar();
                }
            }
        } else if (view.getId()
                == R.id.tv_selector) {
            // Only a product row with price 0 opens the SKU dialog. thumbUrl is passed through
            // Integer.parseInt, with an empty value read as "0", so a value that is not an integer
            // throws NumberFormatException.
            if (cartItems.get(position).getPosition() == 2
                    && ((ExpandableNode.ProductDetail) cartItems.get(position)).getPrice() == 0) {
                SkuSelectDialog skuSelectDialog = new SkuSelectDialog(this);
                ExpandableNode.ProductDetail productDetail = (ExpandableNode.ProductDetail) cartItems.get(position);
                // The dialog opens in EDIT_CART_ONLY mode with the row's current SKU, count and
                // cart id, and loadSkuList gets the item id that dealData stored in quantity.
                skuSelectDialog.setActionType("EDIT_CART_ONLY").setSelectedSku(new Sku(
                                productDetail.getSkuId(),
                                productDetail.getSkuName(),
                                Integer.parseInt(TextUtils.isEmpty(productDetail.getThumbUrl()) ? "0" : productDetail.getThumbUrl()),
                                productDetail.getProductName(),
                                productDetail.getSkuImage(),
                                productDetail.getSkuInfo()),
                        productDetail.getNum(), productDetail.getLevel())
                        .loadSkuList(productDetail.getQuantity(), new SkuSelectDialog.SkuSelectionListener() {
                            @Override
                            public void onSummaryChanged(String sellSummary) {
                            }

                            @Override
                            public void onAddedToCart(Sku sku, int quantity) {
                                // The row is looked up again by its cart id because a reload may
                                // have replaced the list while the dialog was open. Only the local
                                // row is updated; there is no reload.
                                int current = -1;
                                for (int i = 0; i < cartAdapter.getData().size(); i++) {
                                    if (cartAdapter.getData().get(i) instanceof ExpandableNode.ProductDetail
                                            && Objects.equals(((ExpandableNode.ProductDetail) cartAdapter.getData().get(i)).getLevel(), productDetail.getLevel())) {
                                        current = i;
                                        break;
                                    }
                                }
                                // When the row is no longer in the list the edit is dropped.
                                // Otherwise the row's SKU name, count, image, id and both prices
                                // are overwritten and only that row is redrawn.
                                if (current >= 0) {
                                    ((ExpandableNode.ProductDetail) cartAdapter.getData().get(current)).setSkuName(sku.getSkuInfoFinal());
                                    ((ExpandableNode.ProductDetail) cartAdapter.getData().get(current)).setNum(quantity);
                                    ((ExpandableNode.ProductDetail) cartAdapter.getData().get(current)).setSkuImage(sku.getMainImage());
                                    ((ExpandableNode.ProductDetail) cartAdapter.getData().get(current)).setSkuId(sku.getId());
                                    ((ExpandableNode.ProductDetail) cartAdapter.getData().get(current)).setAdvisePrice(sku.getOriginPrice());
                                    ((ExpandableNode.ProductDetail) cartAdapter.getData().get(current)).setSalePrice(sku.getSellingPrice());
                                    cartAdapter.notifyItemChanged(current);
                                }
                            }
                        });

                skuSelectDialog.show();
            }
        } else if (view.getId() == R.id.rl_content) {
            // In edit mode taps on a row body do nothing. Otherwise a product row opens the detail
            // page for the item id held in quantity.
            if (cartAdapter.isEditMode()) return;
            if (cartItems.get(position).getPosition() == 2) {
                MallRouterProxy.goMallGoodDetailPage(((ExpandableNode.ProductDetail) cartItems.get(position)).getQuantity());
            }
        } else if (view.getId() == R.id.btn_rechoose) {
            // getPrice returns the item status copied in dealData, so this branches on status. Any
            // value other than 2 or 3 does nothing.
            if (cartItems.get(position).getPosition() == 2 && ((ExpandableNode.ProductDetail) cartItems.get(position)).getPrice() == 3) {
                //重新选择规格
            } else if (cartItems.get(position).getPosition() == 2 && ((ExpandableNode.ProductDetail) cartItems.get(position)).getPrice() == 2) {
                //提交到货通知
                DialogHelper.showPhoneDialogWithTitle(this, "设置到货通知", "到货后将通过手机短信通知您", "请输入手机号", phone -> {
                    // The phone callback reads cartItems at this same position when the dialog
                    // returns.
                    submitArrivalNotice(position, phone);
                });
            }

        } else if (view.getId() == R.id.iv_del) {
            //删除
            openMenuView.findViewById(R.id.more_menu).setVisibility(View.GONE);
            openMenuView = null;
            // Deletes this one row by cart id. On success onDeleteResult clears every selection
            // and reloads.
            requestDelete(cartItems.get(position).getLevel());
        }
    }

    /**
     * Collects the cart ids of rows with price 1, 2 or 4 and deletes them in one request. If no
     * row matches, an empty array is still sent.
     */
    private void clearInvalidGoods() {
        List<Integer> invaildIds = new ArrayList<>();
        for (ExpandableNode node : cartItems) {
            if (node.getPosition() == 2) {
                ExpandableNode.ProductDetail productDetail = (ExpandableNode.ProductDetail) node;
                //状态失效
                if (productDetail.getPrice() == 1 || productDetail.getPrice() == 2 || productDetail.getPrice() == 4) {
                    invaildIds.add(node.getLevel());
                }
            }
        }
        MallApi.deleteCartItems(this, this::onClearInvalidDone, invaildIds.toArray(new Integer[]{}));
    }

    /**
     * Reloads only on success. A failure leaves the rows as they are and msg is not shown.
     */
    private void onClearInvalidDone(boolean success, String msg) {
        if (success) {
            loadCartList();
        }
    }

    /**
     * Checks the number with PasswordUtils.isValidPhone before binding it to the row's item id. An
     * invalid number only shows a toast and sends nothing.
     */
    private void submitArrivalNotice(int position, String phone) {
        if (PasswordUtils.isValidPhone(phone)) {
            MallApi.bindPhone(
                    this,
                    ((ExpandableNode.ProductDetail) cartItems.get(position)).getItemId(),
                    phone,
                    MallCartActivity::showArrivalNoticeResult);
        } else {
            ToastUtils.showShort("请输入正确的手机号~");
        }
    }

    /**
     * Needs no activity state, so it is static. On failure the message from the call is shown as
     * it is.
     */
    private static void showArrivalNoticeResult(boolean success, String msg) {
        if (success) {
            ToastUtils.showShort("设置到货通知成功~");
        } else {
            ToastUtils.showShort(msg);
        }
    }

    //刷新
    private void onCalculateEvent(CalculateEvent calculateEvent) throws Exception {
        loadCartList();
    }

    //进入支付，清除页面的选中状态
    private void onEnterPayEvent(EnterPayEvent enterPayEvent) throws Exception {
        cartAdapter.getSelectedIds().clear();
    }

    //解决长按后菜单不消失的问题
    private View openMenuView;

    /**
     * On each finger-down outside the open row menu, hides the menu and forgets it. The event is
     * still dispatched afterwards, so the same tap also reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (openMenuView != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!ViewUtils.isTouchInside(openMenuView, ev)) {
                openMenuView.findViewById(R.id.more_menu).setVisibility(View.GONE);
                openMenuView = null;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads whenever the page comes into view, except in edit mode, where getCartList's
        // pruning would drop unavailable rows already picked for deletion.
        if (!cartAdapter.isEditMode())
            loadCartList();
    }

    /**
     * The parameter shadows the field. The method recounts product and valid rows from the new
     * rows, then keeps only selected ids that belong to valid rows, so items that became
     * unavailable or vanished leave the selection. The field list is cleared and refilled in
     * place, then the list, empty state and bottom bar are refreshed.
     */
    public void getCartList(List<ExpandableNode> cartItems) {
        List<Integer> allItemIds = new ArrayList<>();
        validCount = 0;
        productCount = 0;
        for (ExpandableNode node : cartItems) {
            if (node.getPosition() == 2) {
                productCount++;
                ExpandableNode.ProductDetail productDetail = (ExpandableNode.ProductDetail) node;
                if (productDetail.getPrice() == 0 && productDetail.getStatus() != 3) {
                    validCount++;
                    allItemIds.add(productDetail.getLevel());
                } else if (productDetail.getPrice() == 1 || productDetail.getPrice() == 2 || productDetail.getPrice() == 4) {
                    unavailableCount++;
                }
            }
        }
        // Example: with ids 7 and 9 selected and row 9 now at price 2, only 7 stays selected.
        cartAdapter.getSelectedIds().retainAll(allItemIds);
        this.cartItems.clear();
        this.cartItems.addAll(cartItems);
        cartAdapter.notifyDataSetChanged();
        updateEmptyState();
        updateBottomBar();
    }

    /**
     * Edit mode lights select-all when every product is selected and enables delete when any is.
     * Settle mode compares against validCount instead, writes the count on the settle button and
     * refreshes the total. For example, 3 valid rows with 3 ids selected lights settle select-all,
     * and 0 valid rows never does.
     */
    private void updateBottomBar() {
        if (cartAdapter.isEditMode()) {
            selectAllDel.setSelected(productCount == cartAdapter.getSelectedIds().size());
            btnDelete.setEnabled(cartAdapter.getSelectedIds().size() > 0);
        } else {
            selectAllSettle.setSelected(validCount != 0 && validCount == cartAdapter.getSelectedIds().size());
            btnSettle.setEnabled(cartAdapter.getSelectedIds().size() > 0);
            btnSettle.setText(getString(R.string.settle_count, cartAdapter.getSelectedIds().size()));
            updateTotalPrice();
        }
    }

    /**
     * Takes varargs so single-row and bulk deletes share one request path.
     */
    private void requestDelete(Integer... itemIds) {
        MallApi.deleteCartItems(this, this::onDeleteResult, itemIds);
    }

    /**
     * After a successful delete, idSet, the selection and expandedIds are cleared before the
     * reload, so the status request carries no deleted ids.
     */
    private void onDeleteResult(boolean success, String msg) {
        if (success) {
            selectAllItems(false, true);
            loadCartList();
            selectAllDel.setSelected(false);
        }
    }

    /**
     * Builds the order from rows with price 0 whose cart id is selected, in list order, and uses
     * the first address as the default. With no saved address, the order goes as JSON to the
     * address editor; otherwise it goes straight to order confirmation.
     */
    public void turnToConfirmOrAddress(AddressListEntity addressListEntity) {
        EventTracker.trackKeyValues(TrackEvents.ecClickEvents,
                "ec_button_name", "购物车：结算",
                "ec_is_success", trackEntry,
                "ec_fail_reason", null);
        List<OrderConfirmDetailEntity.OrderProductsBean> orderProductsBeans = new ArrayList<>();
        OrderConfirmDetailEntity orderConfirmDetailEntity = new OrderConfirmDetailEntity();
        if (addressListEntity.getAddress_list() != null && addressListEntity.getAddress_list().size() > 0) {
            orderConfirmDetailEntity.setUser_addr_id(addressListEntity.getAddress_list().get(0).getId());
        }
        orderConfirmDetailEntity.setIs_shopping_car(true);
        orderConfirmDetailEntity.setOrder_products(orderProductsBeans);
        orderConfirmDetailEntity.setType(1);
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).getPosition() == 2) {
                ExpandableNode.ProductDetail productDetail = (ExpandableNode.ProductDetail) cartItems.get(i);
                if (productDetail != null && productDetail.getPrice() == 0
                        && cartAdapter.getSelectedIds().contains(productDetail.getLevel())) {
                    OrderConfirmDetailEntity.OrderProductsBean orderProductsBean = new OrderConfirmDetailEntity
                            .OrderProductsBean();
                    // skuId and shopId are strings here and are parsed to int. sku and item ids
                    // come from skuId and quantity, and the shopping-car id is the cart id in
                    // level.
                    orderProductsBean.setSku_id(Integer.parseInt(productDetail.getSkuId()));
                    orderProductsBean.setItem_id(productDetail.getQuantity());
                    orderProductsBean.setShopid(Integer.parseInt(productDetail.getShopId()));
                    orderProductsBean.setNum(productDetail.getNum());
                    orderProductsBean.setShopping_car_id(productDetail.getLevel());
                    orderProductsBeans.add(orderProductsBean);
                }
            }
        }
        if (addressListEntity.getAddress_list() == null || addressListEntity.getAddress_list().size() == 0) {
            MallRouterProxy.goEditAddressJsonPage(JSON.toJSONString(orderConfirmDetailEntity), 1);
        } else {
            MallRouterProxy.goConfirmOrderPage(orderConfirmDetailEntity, true);
        }
    }

    /**
     * One handler for both bottom bars and the empty-cart link, dispatched on view id.
     */
    @OnClick({R2.id.cb_settle, R2.id.cb_delete, R2.id.btn_delete, R2.id.btn_settle, R2.id.tv_goto_mall})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_delete) {//删除
            // The prompt states the count when more than one id is selected. Confirming deletes
            // every selected id, including unavailable rows picked in edit mode.
            DialogHelper.showSimpleConfirmDialog(this, this::deleteSelectedItems, "",
                    cartAdapter.getSelectedIds().size() > 1 ? "确定要删除这" + cartAdapter.getSelectedIds().size() + "件商品？" : "确定要删除该商品？");
        } else if (view.getId() == R.id.btn_settle) {
            // Fetches the first page of 20 addresses before building the order. A failed fetch
            // does nothing.
            MallApi.getAddressList(this, 1, 20, (success, data) -> onSettleResult(success, data));
        } else if (view.getId() == R.id.tv_goto_mall) {
            // Posts the string gotomall on EventBus before opening the main page and closing the
            // cart.
            EventBus.getDefault().post("gotomall");
            UgcRouterProxy.goMainDefault();
            finish();
        } else if (view.getId() == R.id.cb_delete) {
            // Edit-mode select-all toggles every product row and only updates the delete button,
            // with no reload.
            view.setSelected(!view.isSelected());
            selectAllItems(view.isSelected(), true);
            btnDelete.setEnabled(cartAdapter.getSelectedIds().size() > 0);
        } else if (view.getId() == R.id.cb_settle) {
            // Settle-mode select-all adds only price-0 rows whose status is not 3, then reloads so
            // the total follows. Turning it off clears idSet, the selection and expandedIds.
            view.setSelected(!view.isSelected());
            selectAllItems(view.isSelected(), false);
            loadCartList();
        }
    }

    private void deleteSelectedItems() {
        requestDelete(cartAdapter.getSelectedIds().toArray(new Integer[]{}));
    }

    private void onSettleResult(boolean success, AddressListEntity addressListEntity) {
        if (success) {
            turnToConfirmOrAddress(addressListEntity);
        }
    }

    /**
     * Sends the current selection with each status request. Every reload in this class goes
     * through here and ends in onCartLoaded.
     */
    private void loadCartList() {
        MallApi.getProductStatus(this, cartAdapter.getSelectedIds().toArray(new Integer[]{}), (success, ret) -> onCartLoaded(success, ret));
    }

    /**
     * Stops the refresh indicator whether or not the call succeeded. On success it shows the
     * summary text when there is any and rebuilds the rows, while a failure leaves the old rows
     * and selection in place.
     */
    private void onCartLoaded(boolean success, CartPromotionEntity cartPromotionEntity) {
        //结束刷新
        cartRefreshView.finishRefresh();
        if (success) {
            if (cartPromotionEntity.getSummary() != null && !TextUtils.isEmpty(cartPromotionEntity.getSummary().getText())) {
                mTvShopActivityDesc.setVisibility(View.VISIBLE);
                mTvShopActivityDesc.setText(cartPromotionEntity.getSummary().getText());
            } else {
                mTvShopActivityDesc.setVisibility(View.GONE);
            }
            getCartList(dealData(cartPromotionEntity));
        }
    }

    /**
     * Follows the same reload-on-success pattern as onClearInvalidDone, and msg is not shown.
     */
    public void disMissDialog(boolean isSuccess, String msg) {
        if (isSuccess) {
            loadCartList();
        }
    }

    /**
     * With en true, ids are added: with edit true every product row, and rows that are not
     * settle-selectable also go into expandedIds; with edit false only price-0 rows whose status
     * is not 3. With en false, idSet, the selection and expandedIds are all cleared whatever edit
     * is.
     */
    private void selectAllItems(boolean en, boolean edit) {
        if (en) {
            for (ExpandableNode node : cartItems) {
                if (node.getPosition() == 2) {
                    ExpandableNode.ProductDetail productDetail = (ExpandableNode.ProductDetail) node;
                    if (edit) {
                        cartAdapter.getSelectedIds().add(productDetail.getLevel());
                        if (productDetail.getPrice() != 0 || productDetail.getStatus() == 3) {
                            cartAdapter.getExpandedIds().add(productDetail.getLevel());
                        }
                    } else if (productDetail.getPrice() == 0 && productDetail.getStatus() != 3) {
                        cartAdapter.getSelectedIds().add(productDetail.getLevel());
                    }
                }
            }
        } else {
            Constants.idSet.clear();
            cartAdapter.getSelectedIds().clear();
            cartAdapter.getExpandedIds().clear();
        }
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the shared idSet on every pause, so ids passed in from an add-to-cart only seed the
     * selection in initView.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Constants.idSet.clear();
    }

    /**
     * With no product rows, the list, both bottom areas and the edit toggle are hidden behind the
     * empty layout. Otherwise the bottom area follows the mode, so a reload in either mode keeps
     * the right bar.
     */
    private void updateEmptyState() {
        if (productCount == 0) {
            mRecyclerView.setVisibility(View.GONE);
            rlEmptyCart.setVisibility(View.VISIBLE);
            rlDeleteArea.setVisibility(View.GONE);
            rlSettlementArea.setVisibility(View.GONE);
            titleBar.getTextRight().setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            rlEmptyCart.setVisibility(View.GONE);
            if (cartAdapter.isEditMode()) {
                rlDeleteArea.setVisibility(View.VISIBLE);
                rlSettlementArea.setVisibility(View.GONE);
            } else {
                rlDeleteArea.setVisibility(View.GONE);
                rlSettlementArea.setVisibility(View.VISIBLE);
            }
            titleBar.getTextRight().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the notice stored by dealData, formatted by TextFormatter, in the total label. It runs
     * only from updateBottomBar in settle mode.
     */
    private void updateTotalPrice() {
        tvSettle.setText(getString(R.string.total_price, TextFormatter.formatPrice(String.valueOf(totalPrice))));
    }

    //解析cartPromotionEntity
    public List<ExpandableNode> dealData(CartPromotionEntity cartPromotionEntity) {
        totalPrice = cartPromotionEntity.getNotice();
        List<ExpandableNode> cartPromotions = new ArrayList<>();
        List<CartPromotionEntity.CartSatisfiedPromotion> freeRules = cartPromotionEntity.getFreeShippingRules();
        if (!freeRules.isEmpty()) {
            for (CartPromotionEntity.CartSatisfiedPromotion promotion : freeRules) {
                ExpandableNode.SelectableItem selectableItem1 = new ExpandableNode.SelectableItem();
                selectableItem1.setType(17);
                selectableItem1.setPosition(1);
                selectableItem1.setLevel(promotion.getMarketingId());
                selectableItem1.setCount(promotion.getType());
                selectableItem1.setSatisfied(promotion.getSatisfied() == 1);
                selectableItem1.setDescription(promotion.getMarketingDesc());
                cartPromotions.add(selectableItem1);
            }
        }

        // One node of 68 comes before the lumps, and the loop adds another only before the second
        // and later lumps, so each lump is preceded by exactly one.
        cartPromotions.add(new ExpandableNode(68));
        List<CartPromotionEntity.CartMarketingLump> cartMarketingLumps = cartPromotionEntity.getMarketingLumps();
        if (!cartMarketingLumps.isEmpty()) {
            for (int i = 0; i < cartMarketingLumps.size(); i++) {
                if (i != 0) {
                    cartPromotions.add(new ExpandableNode(68));
                }
                CartPromotionEntity.CartMarketingLump marketingLump = cartMarketingLumps.get(i);
                boolean invaild = marketingLump.isInvalid();
                List<CartPromotionEntity.CartSatisfiedPromotion> promotions = marketingLump.getSatisfice();
                // An invalid lump gets a single type 34 header carrying its item count instead of
                // promotion headers. Its products are still listed below, marked invalid.
                if (invaild) {
                    //整组商品失效
                    ExpandableNode.SelectableItem selectableItem1 = new ExpandableNode.SelectableItem();
                    selectableItem1.setType(34);
                    selectableItem1.setPosition(5);
                    selectableItem1.setInvalidCount(marketingLump.getItems().size());
                    cartPromotions.add(selectableItem1);
                } else if (!promotions.isEmpty()) {
                    for (int l = 0; l < promotions.size(); l++) {
                        CartPromotionEntity.CartSatisfiedPromotion promotion = promotions.get(l);
                        ExpandableNode.SelectableItem selectableItem1 = new ExpandableNode.SelectableItem();
                        // Only the first header of a lump is marked first. When a lump has no
                        // header, its first product takes that flag instead.
                        if (l == 0)
                            selectableItem1.setFirst(true);
                        selectableItem1.setType(17);
                        selectableItem1.setPosition(5);
                        selectableItem1.setLevel(promotion.getMarketingId());
                        selectableItem1.setCount(promotion.getType());
                        selectableItem1.setSatisfied(promotion.getSatisfied() == 1);
                        selectableItem1.setDescription(promotion.getMarketingDesc());
                        // content holds the promotion's cart ids, and selectedCartIds keeps those
                        // among the lump's items with status 0. For example, content {5, 6, 8}
                        // with item 6 at status 2 gives {5, 8}.
                        selectableItem1.setContent(new HashSet<>(promotion.getCartItemIds()));
                        Set<Integer> selectCartIds = new HashSet<>();
                        for (CartPromotionEntity.CartItemInfo cartItemInfo : marketingLump.getItems()) {
                            if (cartItemInfo.getItemStatus() == 0 && selectableItem1.getContent().contains(cartItemInfo.getId())) {
                                selectCartIds.add(cartItemInfo.getId());
                            }
                        }
                        selectableItem1.setSelectedCartIds(selectCartIds);
                        cartPromotions.add(selectableItem1);
                    }
                }

                List<CartPromotionEntity.CartItemInfo> items = marketingLump.getItems();
                if (!items.isEmpty()) {
                    for (int j = 0; j < items.size(); j++) {
                        CartPromotionEntity.CartItemInfo cartItemInfo = items.get(j);
                        ExpandableNode.ProductDetail productDetail = new ExpandableNode.ProductDetail();
                        if (!invaild && promotions.isEmpty() && j == 0) {
                            productDetail.setFirst(true);
                        }
                        // A product is marked last only if it is the lump's final item, no gift or
                        // coupon follows, and it has no info row (item type 2 or 3). Otherwise the
                        // flag moves to the trailing row.
                        if (marketingLump.getGifts().isEmpty() && marketingLump.getCoupons().isEmpty() && j == items.size() - 1
                                && (cartItemInfo.getItemType() != 2) && (cartItemInfo.getItemType() != 3)) {
                            productDetail.setLast(true);
                        }
                        productDetail.setPosition(2);
                        productDetail.setInvalid(invaild);
                        productDetail.setAdvisePrice(cartItemInfo.getAdvisePrice());
                        productDetail.setItemId(cartItemInfo.getItemId());
                        productDetail.setLevel(cartItemInfo.getId());
                        if (cartItemInfo.getInfoDto() != null) {
                            productDetail.setInfoTitle(cartItemInfo.getInfoDto().getTitle());
                            productDetail.setInfoSubtitle(cartItemInfo.getInfoDto().getSubtitle());
                        }
                        productDetail.setItemName(cartItemInfo.getItemName());
                        productDetail.setItemStatus(cartItemInfo.getItemStatus());
                        productDetail.setItemType(cartItemInfo.getItemType());
                        // the row's view type, set after the item kind that shares its field
                        productDetail.setType(51);
                        productDetail.setNum(cartItemInfo.getNum());
                        productDetail.setSalePrice(cartItemInfo.getSalePrice());
                        productDetail.setShopId(cartItemInfo.getShopId());
                        productDetail.setSkuId(cartItemInfo.getSkuId());
                        productDetail.setSkuImage(cartItemInfo.getSkuImage());
                        productDetail.setStock(cartItemInfo.getStock());
                        productDetail.setSkuName(cartItemInfo.getSkuName());
                        productDetail.setSkuCount(cartItemInfo.getSkuCount());
                        // price and quantity receive the item status and item id. getCartList, the
                        // click handlers and the order builder read them back under those names.
                        productDetail.setPrice(cartItemInfo.getItemStatus());
                        productDetail.setQuantity(cartItemInfo.getItemId());
                        productDetail.setImageUrl(cartItemInfo.getSkuImage());
                        cartPromotions.add(productDetail);
                        // Item types 2 and 3 add an info row right after the product, at position
                        // 7 or 6, carrying the info title and subtitle.
                        if (cartItemInfo.getItemType() == 2 || cartItemInfo.getItemType() == 3) {
                            ExpandableNode.ItemData itemData = new ExpandableNode.ItemData();
                            if (cartItemInfo.getItemType() == 2) {
                                itemData.setPosition(7);
                            } else if (cartItemInfo.getItemType() == 3) {
                                itemData.setPosition(6);
                            }
                            if (marketingLump.getGifts().isEmpty() && marketingLump.getCoupons().isEmpty() && j == items.size() - 1) {
                                itemData.setLast(true);
                            }
                            itemData.setType(102);
                            if (cartItemInfo.getInfoDto() != null) {
                                itemData.setTitle(cartItemInfo.getInfoDto().getTitle());
                                itemData.setSubtitle(cartItemInfo.getInfoDto().getSubtitle());
                            }
                            cartPromotions.add(itemData);
                        }
                    }
                }

                List<CartPromotionEntity.CartGiftItem> gifts = marketingLump.getGifts();
                if (!gifts.isEmpty()) {
                    for (int k = 0; k < gifts.size(); k++) {
                        CartPromotionEntity.CartGiftItem cartGiftItem = gifts.get(k);
                        ExpandableNode.TextItem textItem = new ExpandableNode.TextItem();
                        // A gift row is last only when no coupons follow, and the final coupon row
                        // is always marked last.
                        if (marketingLump.getCoupons().isEmpty() && k == gifts.size() - 1) {
                            textItem.setLast(true);
                        }
                        textItem.setPosition(4);
                        textItem.setType(85);
                        textItem.setItemId(cartGiftItem.getItemId());
                        textItem.setItemName(cartGiftItem.getItemName());
                        textItem.setNum(cartGiftItem.getNum());
                        textItem.setSalePrice(cartGiftItem.getSalePrice());
                        textItem.setShopId(cartGiftItem.getShopId());
                        textItem.setSkuId(cartGiftItem.getSkuId());
                        textItem.setSkuName(cartGiftItem.getSkuName());
                        textItem.setSkuImage(cartGiftItem.getSkuImage());
                        cartPromotions.add(textItem);
                    }
                }
                List<CartPromotionEntity.CartCouponInfo> coupons = marketingLump.getCoupons();
                if (!coupons.isEmpty()) {
                    for (int m = 0; m < coupons.size(); m++) {
                        CartPromotionEntity.CartCouponInfo cartCouponInfo = coupons.get(m);
                        ExpandableNode.ItemData itemData = new ExpandableNode.ItemData();
                        if (m == coupons.size() - 1) {
                            itemData.setLast(true);
                        }
                        itemData.setPosition(3);
                        itemData.setType(102);
                        itemData.setTitle(cartCouponInfo.getCouponName());
                        itemData.setCouponId(cartCouponInfo.getId());
                        cartPromotions.add(itemData);
                    }
                }
            }

        }

        // These four nodes of 68 end the list whether or not there were any lumps.
        cartPromotions.add(new ExpandableNode(68));
        cartPromotions.add(new ExpandableNode(68));
        cartPromotions.add(new ExpandableNode(68));
        cartPromotions.add(new ExpandableNode(68));
        return cartPromotions;
    }
}
