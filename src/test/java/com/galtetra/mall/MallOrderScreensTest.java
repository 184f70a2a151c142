/*
 * Drives the mall's buying screens under Robolectric against served records kept by MallScreens
 * and Api. Each test seeds state (cart lines through inCart, or order fields), opens a screen by
 * its router route, taps as a user would and waits until the screen or the records settle. Results
 * are checked both on the screen's text and in the mall's records: carts, orders, user coupons,
 * goods stock and the after-sale lists. row finds a cart row by its goods' name, and payPage opens
 * a pay page once its methods are listed. Tests that need another user sign in again partway
 * through.
 */
package com.galtetra.mall;

import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.activity.MallCartActivity;
import com.galtetra.mall.activity.order.ConfirmOrderActivity;
import com.galtetra.mall.activity.pay.PayOrderActivity;
import com.galtetra.mall.activity.pay.PayStateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import apiserver.State;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The buying screens: cart, confirm order, pay order and pay state (my orders, their search, the
 * order detail and delivery info: MallOrderJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MallOrderScreensTest {

    @Before
    public void signIn() {
        MallScreens.signIn();
    }

    /** A cart line of user 1, as the goods detail's picker leaves it. */
    static void inCart(long id, int goodsId, int skuId, int num) {
        // Uses the same keys as the served cart records (id, userId, goodsId, skuId, num). userId
        // is fixed at 1, so a line for another user has to be built by hand.
        JSONObject line = new JSONObject();
        line.put("id", id);
        line.put("userId", 1);
        line.put("goodsId", goodsId);
        line.put("skuId", skuId);
        line.put("num", num);
        // Adds the line straight to the served cart, so it must be done before the cart screen is
        // opened for the line to be listed.
        MallScreens.mall("carts").add(line);
    }

    /** The cart row that shows the goods' name. */
    static View row(Activity cart, String name) {
        // Starts from the view showing the name and climbs its parents until one holds a v_plus
        // view, the row's plus button. The first such ancestor is taken as the row, so callers can
        // look up that row's own controls.
        View row = MallScreens.text(cart.getWindow().getDecorView(), name);
        while (row.findViewById(R.id.v_plus) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void cartListsSelectsChangesAndDeletesAndTheStockLimitIsShown() {
        // Sku 1011 with one piece, and sku 3011 with seven pieces: the blocks whose stock of 8 is
        // reached further down.
        inCart(71, 101, 1011, 1);
        inCart(72, 301, 3011, 7);
        MallCartActivity cart = MallScreens.open(MallRouterProxy::goCartWithoutData, MallCartActivity.class);
        MallScreens.waitText(cart, "有机婴儿配方奶粉");
        MallScreens.waitText(cart, "木质积木100粒");

        // select all: the stand-in totals the selected lines, 128.00 + 7 x 66.00
        Tap.tap(cart.findViewById(R.id.cb_settle));
        TextView total = cart.findViewById(R.id.tv_settle);
        // Waits with contains rather than equals, so the currency sign and the number format
        // around 590 do not matter.
        Api.waitFor("the total of the selection", () -> total.getText().toString().contains("590"));

        // one more of the first line
        Tap.tap(row(cart, "有机婴儿配方奶粉").findViewById(R.id.v_plus));
        // Reads the cart record, not the screen, so this passes only once the new quantity has
        // reached the served state.
        Api.waitFor("the line's new quantity", () -> State.find(MallScreens.mall("carts"), "id", 71).getIntValue("num") == 2);

        // the blocks have a stock of 8: asking for 9 is refused by the stand-in and shown
        MallScreens.afterAntiShake();
        Tap.tap(row(cart, "木质积木100粒").findViewById(R.id.v_plus));
        // The row is looked up again inside the wait, so the check reads whichever view shows the
        // line after the change. The count goes from 7 to 8.
        Api.waitFor("8 blocks", () -> "8".equals(((TextView) row(cart, "木质积木100粒").findViewById(R.id.tv_count)).getText().toString()));
        MallScreens.afterAntiShake();
        Tap.tap(row(cart, "木质积木100粒").findViewById(R.id.v_plus));
        // The ninth piece is refused: the toast shows, and the next line checks that the record
        // still holds 8.
        Api.waitFor("the stock limit", () -> "超过商品库存数量".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(8, State.find(MallScreens.mall("carts"), "id", 72).getIntValue("num"));

        // delete the selected lines in the edit mode
        MallScreens.tap(MallScreens.text(cart.getWindow().getDecorView(), "管理"));
        // 管理 switches the cart to edit mode. The delete bar being shown marks that the switch is
        // done.
        Api.waitFor("the edit mode", () -> cart.findViewById(R.id.rl_delete).isShown());
        // the selection carries over: both lines stay selected
        assertTrue(cart.findViewById(R.id.cb_delete).isSelected());
        MallScreens.afterAntiShake();
        Tap.tap(cart.findViewById(R.id.btn_delete));
        // sure_ren confirms the delete question. The wait then needs every cart line gone, not
        // only the selected ones, since both were selected.
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_ren));
        Api.waitFor("the emptied cart", () -> MallScreens.mall("carts").isEmpty());
    }

    /** Turned with the coupon sheet open, the confirm order comes back with the sheet and its coupon. */
    @Test
    public void theCouponSheetComesBackWhenTheConfirmOrderIsRecreated() {
        inCart(71, 101, 1011, 1);
        MallCartActivity cart = MallScreens.open(MallRouterProxy::goCartWithoutData, MallCartActivity.class);
        MallScreens.waitText(cart, "有机婴儿配方奶粉");
        Tap.tap(cart.findViewById(R.id.cb_settle));
        Api.waitFor("the selection", () -> cart.findViewById(R.id.btn_settle).isEnabled());
        MallScreens.afterAntiShake();
        Tap.tap(cart.findViewById(R.id.btn_settle));
        // The started intent is built by hand into an ActivityController instead of going through
        // MallScreens.next, because recreate below needs the controller.
        Api.waitFor("the confirm order started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityController<ConfirmOrderActivity> confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        MallScreens.waitText(confirm.get(), "¥118.00");
        Tap.tap(confirm.get().findViewById(R.id.rl_coupon));
        // recreate destroys and rebuilds the activity. The sheet is then found by its fragment tag
        // "coupon", so this passes only if the sheet is a DialogFragment that the fragment manager
        // restores with its list.
        confirm.recreate();
        DialogFragment sheet = (DialogFragment) confirm.get().getSupportFragmentManager().findFragmentByTag("coupon");
        assertTrue(MallScreens.text(sheet.getDialog().getWindow().getDecorView(), "满99减10") != null);
    }

    @Test
    public void aSoldOutLineIsCountedAndItsArrivalNoticeIsSetForItsGoods() {
        // the diapers' L size has sold out
        inCart(73, 201, 2012, 1);
        MallCartActivity cart = MallScreens.open(MallRouterProxy::goCartWithoutData, MallCartActivity.class);
        MallScreens.waitText(cart, "失效商品1件");
        // The sold-out line is counted as 失效商品1件 and offers 到货通知; the phone dialog then sends the
        // number.
        Tap.tap(MallScreens.text(cart.getWindow().getDecorView(), "到货通知"));
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800000009");
        Tap.tap(phone.findViewById(R.id.sure_ren));
        Api.waitFor("the notice set", () -> "设置到货通知成功~".equals(ShadowToast.getTextOfLatestToast()));
        // The notice is kept against goods 201, not against the sold-out sku 2012 that the cart
        // line named.
        assertEquals(201, Api.state().list("mallafter", "arrival_notices").getJSONObject(0).getIntValue("goods_id"));
    }

    @Test
    public void settleTheCartConfirmWithTheAddressAndCouponAndSubmit() {
        inCart(71, 101, 1011, 1);
        MallCartActivity cart = MallScreens.open(MallRouterProxy::goCartWithoutData, MallCartActivity.class);
        MallScreens.waitText(cart, "有机婴儿配方奶粉");
        Tap.tap(cart.findViewById(R.id.cb_settle));
        Api.waitFor("the selection", () -> cart.findViewById(R.id.btn_settle).isEnabled());
        MallScreens.afterAntiShake();
        Tap.tap(cart.findViewById(R.id.btn_settle));

        // the default address and the best coupon are chosen; the stand-in computes 128.00 - 10.00
        ConfirmOrderActivity confirm = MallScreens.next(ConfirmOrderActivity.class);
        MallScreens.waitText(confirm, "¥118.00");
        MallScreens.waitText(confirm, "张小雨");
        // the 运费 row opens the delivery fee's sheet
        Tap.tap(confirm.findViewById(R.id.ll_delivery));
        android.app.Dialog fee = ShadowDialog.getLatestDialog();
        // Both fee rows show zero for this order, the charge and its deduction.
        assertEquals("¥0.00", ((TextView) fee.findViewById(R.id.tv_delivery_fee)).getText().toString());
        assertEquals("-¥0.00", ((TextView) fee.findViewById(R.id.tv_delivery_fee2)).getText().toString());
        Tap.tap(fee.findViewById(R.id.tv_submit));
        // Checked with no wait: the sheet's submit closes it on the same tap.
        assertFalse(fee.isShowing());
        // the 优惠券 row's sheet names the coupon and its rule
        Tap.tap(confirm.findViewById(R.id.rl_coupon));
        android.app.Dialog coupons = ShadowDialog.getLatestDialog();
        assertTrue(MallScreens.text(coupons.getWindow().getDecorView(), "满99减10") != null
                && MallScreens.text(coupons.getWindow().getDecorView(), "满99元减10") != null);
        coupons.dismiss();
        MallScreens.afterAntiShake();
        Tap.tap(confirm.findViewById(R.id.tv_confirm_order));

        PayOrderActivity pay = MallScreens.next(PayOrderActivity.class);
        // The last record of orders is the one this submit created.
        JSONObject order = MallScreens.mall("orders").getJSONObject(MallScreens.mall("orders").size() - 1);
        assertEquals("118.00", order.getString("payAmount"));
        assertEquals("10.00", order.getString("couponAmount"));
        assertEquals(1, order.getIntValue("status"));
        assertEquals("used", State.find(MallScreens.mall("userCoupons"), "id", 1).getString("state"));
        // The bought sku's stock is read from the goods record, so the order's piece is taken off
        // the served stock and not only off the screen.
        assertEquals(19, State.find(MallScreens.goods(101).getJSONArray("skus"), "id", 1011).getIntValue("stock"));
        assertTrue(MallScreens.mall("carts").isEmpty());
        // The pay page stays open after the order is made.
        assertFalse(pay.isFinishing());
    }

    /** The pay page of one order, once its pay state has come in. */
    static PayOrderActivity payPage(long id, String amount) {
        // The route's JSON is joined from strings: id and amount go in unquoted, so amount must be
        // a number literal. For example, 5001 and "79.8" give
        // {"channel":"app","orders":[{"id":5001,"pay_amount":79.8}]}.
        PayOrderActivity pay = MallScreens.open(() -> MallRouterProxy.goPayOrderPage("{\"channel\":\"app\",\"orders\":[{\"id\":" + id + ",\"pay_amount\":" + amount + "}]}"), PayOrderActivity.class);
        RecyclerView methods = pay.findViewById(R.id.rv);
        // The methods list getting an adapter is taken as the sign that the pay state has come in.
        Api.waitFor("the pay methods", () -> methods.getAdapter() != null);
        return pay;
    }

    @Test
    public void payingByAlipayLeavesTheOrderUnpaidAndAZeroAmountOrderIsPaid() {
        // Alipay chosen: its SDK answers unpaid, and the pay state shows the order still to pay
        PayOrderActivity pay = payPage(5001, "79.8");
        // The tap goes to the parent of the 支付宝 label, the row that picks the method.
        Tap.tap((View) MallScreens.text(pay.getWindow().getDecorView(), "支付宝").getParent());
        Tap.tap(pay.findViewById(R.id.tv_goto_pay));
        // Waits on the order record gaining payRequest, then reads the channel that the pay
        // request sent.
        Api.waitFor("the pay request", () -> MallScreens.order(5001).containsKey("payRequest"));
        assertEquals("alipay", MallScreens.order(5001).getJSONObject("payRequest").getString("channel"));
        PayStateActivity unpaid = MallScreens.next(PayStateActivity.class);
        // An unpaid result reaches the pay state page with the tag "timeout". The page shows 待支付
        // and the amount as ¥79.80.
        assertEquals("timeout", unpaid.getIntent().getStringExtra("tag"));
        MallScreens.waitText(unpaid, "待支付");
        MallScreens.waitText(unpaid, "¥79.80");
        assertEquals("unpaid", MallScreens.order(5001).getString("payState"));

        // nothing to pay (user 3's order): the stand-in pays it, and the pay state page says so
        Api.signIn(3);
        PayOrderActivity free = payPage(5007, "0");
        Tap.tap(free.findViewById(R.id.tv_goto_pay));
        // A zero amount is paid without a method being chosen. The record turns paid and its
        // status becomes 2.
        Api.waitFor("paid", () -> "paid".equals(MallScreens.order(5007).getString("payState")));
        assertEquals(2, MallScreens.order(5007).getIntValue("status"));
        PayStateActivity state = MallScreens.next(PayStateActivity.class);
        assertEquals("success", state.getIntent().getStringExtra("tag"));
        MallScreens.waitText(state, "已支付");
        MallScreens.waitText(state, "0元购");
    }

    @Test
    public void payStateOpens() {
        // Only opens the page: it passes if the pay state screen starts with these arguments
        // without throwing.
        MallScreens.open(() -> MallRouterProxy.goPayStatePage(1, "0", "0", "success"), PayStateActivity.class);
    }

    /** A coupon received on its page: the binding's receiver view shows its rule, beside its dates. */
    @Test
    public void aReceivedCouponShowsItsRuleInItsReceiverView() {
        com.galtetra.mall.activity.CouponGetActivity get = MallScreens.open(() -> MallRouterProxy.goCouponGetPage(2, 2, "grant"),
                com.galtetra.mall.activity.CouponGetActivity.class);
        RecyclerView goods = get.findViewById(R.id.recycleview_may_like);
        Api.waitFor("the goods listed", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 1);
        // Scrolls back to the top, where the coupon and its 立即领取 button sit above the goods list.
        goods.scrollToPosition(0);
        Tap.tap(MallScreens.waitText(get, "立即领取"));
        // Checks the view's id, so the rule text must be in tv_receiver itself and not in a
        // neighbouring view such as the dates.
        assertEquals(R.id.tv_receiver, MallScreens.waitText(get, "满200.00 元可减免").getId());
    }
}
