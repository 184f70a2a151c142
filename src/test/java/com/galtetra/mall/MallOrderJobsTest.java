package com.galtetra.mall;

import static com.galtetra.host.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.mall.activity.EditAddressActivity;
import com.galtetra.mall.activity.MallCartActivity;
import com.galtetra.mall.activity.MallAddCommentActivity;
import com.galtetra.mall.activity.MallDeliveryInfoActivity;
import com.galtetra.mall.activity.MyOrderActivity;
import com.galtetra.mall.activity.SearchOrderActivity;
import com.galtetra.mall.activity.gooddetail.MallGoodDetailActivity;
import com.galtetra.mall.activity.order.ConfirmOrderActivity;
import com.galtetra.mall.activity.order.OrderDetailActivity;
import com.galtetra.mall.activity.pay.PayOrderActivity;
import com.galtetra.mall.entity.ProvinceCityCountryBean;
import com.galtetra.mall.fragment.MyOrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The orders of user 1 after they are made, through the mall's screens with the API stand-in
 * answering: my orders by state and their search, cancel, pay and review from the list, the order
 * detail with its delivery info, extend delivery, confirm receipt and delete, buy again; and orders
 * made by buy now (立即购买) and by the mall program's panel.
 */
/* a tall screen, where every order of the list is laid out at once */
@Config(qualifiers = "w360dp-h4000dp")
@RunWith(RobolectricTestRunner.class)
public class MallOrderJobsTest {

    @Before
    public void signIn() {
        Api.signIn(1);
    }

    /** The order list of one tab (or the only one of the search screen), once it has loaded. */
    static RecyclerView list(FragmentActivity screen, int tab, int orders) {
        RecyclerView[] list = new RecyclerView[1];
        Api.waitFor("tab " + tab + " lists " + orders + " orders", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyOrderFragment && ((MyOrderFragment) f).orderStatus == tab && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.order_type_recycle);
                }
            }
            // an order is a header, one row a goods, and a footer; the list settles once its last
            // page is known (a later page's answer rebinds the rows)
            return list[0] != null && MallAfterSaleJobsTest.data(list[0]) == orders * 3
                    && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list[0].getAdapter()).getLoadMoreModule().getLoadMoreStatus()
                    == com.chad.library.adapter.base.loadmore.LoadMoreStatus.End;
        });
        return list[0];
    }

    static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_ren));
    }

    /** Taps the tab of my orders' page, as a user switches the order state. */
    static void tab(MyOrderActivity orders, int tab) {
        tap(((com.google.android.material.tabs.TabLayout) orders.findViewById(R.id.cstl)).getTabAt(tab).view);
    }

    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void myOrdersListByStateAndSearch() {
        MyOrderActivity orders = MallScreens.open(MallRouterProxy::goMyOrderPage, MyOrderActivity.class);
        // all eight of user 1's orders, newest first: shipped 5003, paid 5002, unpaid 5001, ...
        String all = MallAfterSaleJobsTest.rows(list(orders, 0, 8));
        assertTrue(all, all.indexOf("卖家已发货") < all.indexOf("等待卖家发货") && all.indexOf("等待卖家发货") < all.indexOf("等待买家付款"));
        assertTrue(all, all.contains("交易关闭") && all.contains("交易成功") && all.contains("木质积木100粒"));
        tab(orders, 4);
        String toReview = MallAfterSaleJobsTest.rows(list(orders, 4, 2));
        assertTrue(toReview, toReview.contains("有机婴儿配方奶粉") && toReview.contains("超薄透气纸尿裤") && !toReview.contains("米粉"));
        // the diapers of 5005 have an after-sale request open
        assertTrue(toReview, toReview.indexOf("退款中") >= 0 && toReview.lastIndexOf("退款中") < toReview.indexOf("有机婴儿配方奶粉"));

        editText(orders.getWindow().getDecorView()).setText("米粉");
        tap(orders.findViewById(R.id.tv_search));
        SearchOrderActivity search = MallScreens.next(SearchOrderActivity.class);
        String found = MallAfterSaleJobsTest.rows(list(search, 0, 2));
        assertTrue(found, found.contains("等待买家付款") && found.contains("交易关闭") && !found.contains("纸尿裤"));
    }

    /** The soft keyboard's search key (it sends no key event) searches my orders as the search button does. */
    @Test
    public void myOrdersAreSearchedFromTheKeyboardsSearchKey() {
        MyOrderActivity orders = MallScreens.open(MallRouterProxy::goMyOrderPage, MyOrderActivity.class);
        EditText box = editText(orders.getWindow().getDecorView());
        box.setText("米粉");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        SearchOrderActivity search = MallScreens.next(SearchOrderActivity.class);
        String found = MallAfterSaleJobsTest.rows(list(search, 0, 2));
        assertTrue(found, found.contains("等待买家付款") && !found.contains("纸尿裤"));
    }

    /** User 2's rice flour of 5102, its request refunded (9303), reads 退款成功 in my orders. */
    @Test
    public void aRefundedItemReadsRefundedInMyOrders() {
        Api.signIn(2);
        MyOrderActivity orders = MallScreens.open(MallRouterProxy::goMyOrderPage, MyOrderActivity.class);
        // the goods row of the newest order, 5102
        assertEquals("退款成功", ((TextView) MallAfterSaleJobsTest.row(list(orders, 0, 2), 1, R.id.tv_state)).getText().toString());
    }

    /** A cart line ticked by its 满减 lump's box and unticked by its own box no longer draws the ticked dot. */
    @Test
    public void aCartLineUntickedByItsBoxLooksUnticked() {
        MallOrderScreensTest.inCart(85, 102, 1021, 1);
        MallCartActivity cart = MallScreens.open(MallRouterProxy::goCartWithoutData, MallCartActivity.class);
        MallScreens.waitText(cart, "婴儿米粉");
        TextView total = cart.findViewById(R.id.tv_settle);
        tap(MallScreens.card(cart, "满199减20").findViewById(R.id.cb_inuse));
        Api.waitFor("the line selected", () -> total.getText().toString().contains("39.90"));
        MallScreens.afterAntiShake();
        tap(MallScreens.card(cart, "婴儿米粉").findViewById(R.id.cb_inuse));
        Api.waitFor("the line unselected", () -> !total.getText().toString().contains("39.90"));
        View box = MallScreens.card(cart, "婴儿米粉").findViewById(R.id.cb_inuse);
        StateListDrawable mark = (StateListDrawable) box.getBackground();
        // the mark's last state is the unticked ring
        assertFalse(box.isSelected());
        assertSame(mark.getStateDrawable(mark.getStateCount() - 1), mark.getCurrent());
    }

    @Test
    public void anUnpaidOrderIsCancelledFromTheList() {
        MyOrderActivity orders = MallScreens.open(MallRouterProxy::goMyOrderPage, MyOrderActivity.class);
        tab(orders, 1);
        RecyclerView unpaid = list(orders, 1, 1);
        tap(MallAfterSaleJobsTest.row(unpaid, 2, R.id.tv_bt1));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // no reason chosen: the dialog asks for one and stays
        tap(reasons.findViewById(R.id.confirm));
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        assertTrue(reasons.isShowing());
        RecyclerView items = reasons.findViewById(R.id.list_item);
        tap(items.getChildAt(0).findViewById(R.id.rl_check));
        // the dialog's button takes one click a half second
        long guard = SystemClock.elapsedRealtime() + 500;
        Api.waitFor("the click guard", () -> SystemClock.elapsedRealtime() >= guard);
        tap(reasons.findViewById(R.id.confirm));
        list(orders, 1, 0);
        JSONObject order = MallScreens.order(5001);
        assertEquals(6, order.getIntValue("status"));
        assertEquals("不想买了", order.getString("cancelReason"));
        // its two bags of rice flour go back to the stock
        JSONObject goods = apiserver.State.find(MallScreens.mall("goods"), "id", 102);
        assertEquals(52, apiserver.State.find(goods.getJSONArray("skus"), "id", 1021).getIntValue("stock"));
    }

    /** The unpaid order's detail: its cancel sheet closed without a reason leaves the order as it was. */
    @Test
    public void theCancelSheetClosedWithoutAReasonKeepsTheOrder() {
        OrderDetailActivity detail = MallScreens.open(() -> MallRouterProxy.goOrderDetailPage(5001), OrderDetailActivity.class);
        MallScreens.waitText(detail, "等待买家付款");
        tap(detail.findViewById(R.id.tv_cancel_order));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.isFinishing());
        assertEquals(1, MallScreens.order(5001).getIntValue("status"));
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheList() {
        // made just now, so that its half hour to pay has not run out
        MallScreens.order(5001).put("createTime", System.currentTimeMillis());
        MyOrderActivity orders = MallScreens.open(MallRouterProxy::goMyOrderPage, MyOrderActivity.class);
        tab(orders, 1);
        tap(MallAfterSaleJobsTest.row(list(orders, 1, 1), 2, R.id.tv_bt2));
        PayOrderActivity pay = MallScreens.next(PayOrderActivity.class);
        assertTrue(pay.getIntent().getStringExtra("order"), pay.getIntent().getStringExtra("order").contains("79.8"));
    }

    @Test
    public void aReceivedOrderIsReviewedWithTheStarsSet() {
        MyOrderActivity orders = MallScreens.open(MallRouterProxy::goMyOrderPage, MyOrderActivity.class);
        // the footer of the fifth order, the received 5004
        tap(MallAfterSaleJobsTest.row(list(orders, 0, 8), 14, R.id.tv_bt2));
        MallAddCommentActivity review = MallScreens.next(MallAddCommentActivity.class);
        RecyclerView items = review.findViewById(R.id.scomment_recyclew);
        Api.waitFor("the order's goods", () -> items.getAdapter() != null && MallAfterSaleJobsTest.data(items) == 1);
        for (int bar : new int[] {R.id.rb_evaluate, R.id.rb_evaluate_1, R.id.rb_evaluate_2}) {
            tap(((ViewGroup) MallAfterSaleJobsTest.row(items, 0, bar)).getChildAt(1));
        }
        tap(review.findViewById(R.id.tv_submit));
        Api.waitFor("the review sent", review::isFinishing);
        JSONObject saved = Api.state().list("mallafter", "reviews").getJSONObject(0);
        assertEquals("[2, 2, 2]", java.util.Arrays.asList(saved.get("star"), saved.get("service_star"), saved.get("logistics_star")).toString());
    }

    @Test
    public void aShippedOrderShowsItsDeliveryIsExtendedOnceAndReceived() {
        MyOrderActivity orders = MallScreens.open(MallRouterProxy::goMyOrderPage, MyOrderActivity.class);
        // the goods row of the newest order, the shipped 5003, opens its detail
        tap(MallAfterSaleJobsTest.row(list(orders, 0, 8), 1, R.id.rl_content));
        OrderDetailActivity detail = MallScreens.next(OrderDetailActivity.class);
        MallScreens.waitText(detail, "卖家已发货");

        tap(detail.findViewById(R.id.tv_view_express));
        MallDeliveryInfoActivity delivery = MallScreens.next(MallDeliveryInfoActivity.class);
        RecyclerView parcels = delivery.findViewById(R.id.rcy_delivery_part);
        Api.waitFor("the parcel", () -> parcels.getAdapter() != null);
        String parcel = MallAfterSaleJobsTest.shown(parcels);
        assertTrue(parcel, parcel.contains("顺丰快递") && parcel.contains("SF1000000003") && parcel.contains("建国路88号1单元101")
                && parcel.indexOf("【北京朝阳】快件正在派送") < parcel.indexOf("【北京】快件已揽收"));

        tap(detail.findViewById(R.id.tv_delay_receiver));
        Api.waitFor("the extend question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        Api.waitFor("extended", () -> MallScreens.order(5003).getBooleanValue("extended"));
        // a second time the stand-in answers that it was extended already
        ShadowDialog.getLatestDialog().dismiss();
        tap(detail.findViewById(R.id.tv_delay_receiver));
        Api.waitFor("the once-only notice", () -> dialogShows(detail.getString(R.string.delay_receive_count)));
        ShadowDialog.getLatestDialog().dismiss();

        tap(detail.findViewById(R.id.tv_confirm_receive));
        confirm();
        MallScreens.waitText(detail, "交易成功");
        assertEquals(9, MallScreens.order(5003).getIntValue("status"));
    }

    /** 确认收货 in my orders receives the shipped order (and does not extend its delivery instead). */
    @Test
    public void aShippedOrderIsReceivedFromTheList() {
        MyOrderActivity orders = MallScreens.open(MallRouterProxy::goMyOrderPage, MyOrderActivity.class);
        // the footer of the newest order, the shipped 5003
        tap(MallScreens.text(MallAfterSaleJobsTest.row(list(orders, 0, 8), 2), "确认收货"));
        Api.waitFor("the receive question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        Api.waitFor("received", () -> MallScreens.order(5003).getIntValue("status") == 9);
        assertFalse(MallScreens.order(5003).getBooleanValue("extended"));
    }

    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && MallScreens.text(dialog.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void aClosedOrderIsDeletedFromItsDetail() {
        OrderDetailActivity closed = MallScreens.open(() -> MallRouterProxy.goOrderDetailPage(5006), OrderDetailActivity.class);
        MallScreens.waitText(closed, "关闭原因 ：不想要了");
        tap(closed.findViewById(R.id.tv_delete_order));
        confirm();
        Api.waitFor("the detail closed", closed::isFinishing);
        assertTrue(MallScreens.order(5006).getBooleanValue("deleted"));
    }

    @Test
    public void aReceivedOrderIsBoughtAgainFromTheListAndFromItsDetail() {
        MyOrderActivity orders = MallScreens.open(MallRouterProxy::goMyOrderPage, MyOrderActivity.class);
        // the footer of the fourth order, the received 5005 (two packs of diapers)
        RecyclerView all = list(orders, 0, 8);
        tap(MallAfterSaleJobsTest.row(all, 11, R.id.tv_try_again));
        MallScreens.next(com.galtetra.mall.activity.MallCartActivity.class);
        JSONObject line = null;
        for (Object o : MallScreens.mall("carts")) {
            JSONObject cart = (JSONObject) o;
            if (cart.getIntValue("userId") == 1 && cart.getIntValue("skuId") == 2011) {
                line = cart;
            }
        }
        assertEquals(201, line.getIntValue("goodsId"));
        // its detail's 再下一单 adds the two packs it ordered
        MallScreens.afterAntiShake();
        tap(MallAfterSaleJobsTest.row(all, 10, R.id.rl_content));
        OrderDetailActivity detail = MallScreens.next(OrderDetailActivity.class);
        tap(MallScreens.waitText(detail, "再下一单"));
        MallScreens.next(com.galtetra.mall.activity.MallCartActivity.class);
        assertEquals(3, line.getIntValue("num"));
    }

    /** 立即购买 on the goods' detail, then in its sheet the size and 确定. */
    static void buyNow(int goodsId, String size) {
        MallGoodDetailActivity detail = MallScreens.open(() -> MallRouterProxy.goMallGoodDetailPage(goodsId), MallGoodDetailActivity.class);
        RecyclerView content = detail.findViewById(R.id.rv_good_detail_content);
        Api.waitFor("the goods detail", () -> content.getAdapter() != null && content.getAdapter().getItemCount() > 0);
        tap(detail.findViewById(R.id.tv_buy));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Api.waitFor("the sizes", () -> MallScreens.text(sheet, size) != null);
        tap(MallScreens.text(sheet, size));
        tap(sheet.findViewById(R.id.btn_submit));
    }

    /** A first purchase: buy now asks a user with no address for one, then confirms the order to it; the cart keeps its line of that size. */
    @Test
    public void aFirstPurchaseByBuyNowAddsTheAddressAndKeepsTheCart() {
        Api.signIn(2);
        MallScreens.mall("carts").add(JSONObject.parseObject("{\"id\": 71, \"userId\": 2, \"goodsId\": 101, \"skuId\": 1011, \"num\": 1}"));
        buyNow(101, "400g");
        EditAddressActivity editor = MallScreens.next(EditAddressActivity.class);
        editor.DB.etRealname.setText("豆豆爸爸");
        editor.DB.etTel.setText("13800000002");
        editor.DB.etAddress.setText("建国路90号2单元202");
        // the area picker's first province, then its first city
        tap(editor.findViewById(R.id.rl_district));
        ListView levels = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        for (Class<?> level : new Class<?>[] {ProvinceCityCountryBean.class, ProvinceCityCountryBean.CityData.class}) {
            Api.waitFor("the picker lists " + level.getSimpleName(), () -> levels.getAdapter() != null
                    && levels.getAdapter().getCount() > 0 && level.isInstance(levels.getAdapter().getItem(0)));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(com.galtetra.host.Tap.word(levels.getChildAt(0)).isEmpty());
            levels.performItemClick(levels.getChildAt(0), 0, levels.getItemIdAtPosition(0));
        }
        tap(editor.findViewById(R.id.tv_add_address));

        ConfirmOrderActivity confirm = MallScreens.next(ConfirmOrderActivity.class);
        MallScreens.waitText(confirm, "建国路90号2单元202");
        MallScreens.waitText(confirm, "有机婴儿配方奶粉");
        MallScreens.afterAntiShake();
        tap(confirm.findViewById(R.id.tv_confirm_order));
        MallScreens.next(PayOrderActivity.class);
        assertNotNull("the cart line of that size", apiserver.State.find(MallScreens.mall("carts"), "id", 71));
    }

    /** Buy now on a sold-out size: the confirm page lists it in its block of goods that cannot be bought. */
    @Test
    public void buyingNowASoldOutSizeShowsItApart() {
        buyNow(201, "L");
        ConfirmOrderActivity confirm = MallScreens.next(ConfirmOrderActivity.class);
        MallScreens.waitText(confirm, "以下商品无法购买");
        MallScreens.waitText(confirm, "超薄透气纸尿裤");
        MallScreens.waitText(confirm, "L码 52片");
        MallScreens.waitText(confirm, "已售罄");
    }

    /** Chooses a row of the confirm page's 权益卡 sheet and its 确定, once the sheet's button says what the choice does. */
    private static void chooseCard(ConfirmOrderActivity confirm, String card, String button) {
        MallScreens.afterAntiShake();
        tap(confirm.findViewById(R.id.rl_discount));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View root = sheet.getWindow().getDecorView();
        Api.waitFor("the cards", () -> MallScreens.text(root, card) != null);
        View row = MallScreens.text(root, card);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        android.widget.TextView confirmButton = sheet.findViewById(R.id.tv_confirm);
        Api.waitFor(button, () -> button.equals(confirmButton.getText().toString()));
        tap(confirmButton);
        Api.waitFor("the sheet closed", () -> !sheet.isShowing());
    }

    /** A rights card at checkout: chosen, its saving lowers the total and the order's amount; none takes it off. */
    @Test
    public void aRightsCardChosenAtCheckoutLowersTheTotalAndTheOrdersAmount() {
        buyNow(101, "400g");
        ConfirmOrderActivity confirm = MallScreens.next(ConfirmOrderActivity.class);
        Api.waitFor("the total less the coupon", () -> "¥118.00".equals(confirm.DB.totalMoneyDrawable.getText().toString()));
        chooseCard(confirm, "年卡会员权益卡", "已省5.90元（1张权益卡）");
        Api.waitFor("the total less the card's 5%", () -> "¥112.10".equals(confirm.DB.totalMoneyDrawable.getText().toString()));
        MallScreens.waitText(confirm, "-¥5.90");
        chooseCard(confirm, "不使用权益卡", "不使用会员折扣");
        Api.waitFor("the total without the card", () -> "¥118.00".equals(confirm.DB.totalMoneyDrawable.getText().toString()));
        chooseCard(confirm, "年卡会员权益卡", "已省5.90元（1张权益卡）");
        Api.waitFor("the card chosen again", () -> "¥112.10".equals(confirm.DB.totalMoneyDrawable.getText().toString()));
        MallScreens.afterAntiShake();
        tap(confirm.findViewById(R.id.tv_confirm_order));
        MallScreens.next(PayOrderActivity.class);
        JSONObject order = MallScreens.mall("orders").getJSONObject(MallScreens.mall("orders").size() - 1);
        assertEquals("112.10", order.getString("payAmount"));
    }

    /**
     * The mall program's panel (its home, opened by the route that program starts it with): 物流信息
     * and 订单详情 open the orders they name, 4222 and 4150; 确认订单 confirms its eight lines (11
     * pieces) to address 108452 and submits them.
     */
    @Test
    public void theMallPanelsOrdersAreShown() {
        ToolsActivity panel = MallScreens.open(MallRouterProxy::goToolsPage, ToolsActivity.class);
        tap(panel.findViewById(R.id.btn_10));
        MallScreens.waitText(MallScreens.next(MallDeliveryInfoActivity.class), "YT4222000001");
        MallScreens.afterAntiShake();
        tap(panel.findViewById(R.id.btn_33));
        OrderDetailActivity detail = MallScreens.next(OrderDetailActivity.class);
        MallScreens.waitText(detail, "GT2026110500415");
        MallScreens.waitText(detail, "申请退款");
        // paid, not shipped: no receipt time, no review
        assertFalse(MallScreens.shows(detail, "自动确认收货") || MallScreens.shows(detail, "评价"));

        MallScreens.afterAntiShake();
        tap(panel.findViewById(R.id.btn_8));
        ConfirmOrderActivity confirm = MallScreens.next(ConfirmOrderActivity.class);
        MallScreens.waitText(confirm, "漕溪北路200号5楼");
        for (String goods : new String[] {"纯水湿巾80抽", "防水隔尿垫", "宝宝洗发沐浴露", "硅胶安抚奶嘴", "黑白卡布书", "戏水小鸭", "摇铃牙胶", "爬行拼图地垫"}) {
            MallScreens.waitText(confirm, goods);
        }
        MallScreens.waitText(confirm, "x4");
        MallScreens.afterAntiShake();
        tap(confirm.findViewById(R.id.tv_confirm_order));
        MallScreens.next(PayOrderActivity.class);
        JSONObject order = MallScreens.mall("orders").getJSONObject(MallScreens.mall("orders").size() - 1);
        assertEquals("漕溪北路200号5楼", order.getJSONObject("address").getString("address"));
        assertEquals(11, order.getJSONArray("items").stream().mapToInt(i -> ((JSONObject) i).getIntValue("num")).sum());
    }
}
