package com.galtetra.mall;

import static com.galtetra.host.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.mall.activity.ActiveGoodsActivity;
import com.galtetra.mall.activity.CouponActivity;
import com.galtetra.mall.activity.CouponGetActivity;
import com.galtetra.mall.activity.MallCartActivity;
import com.galtetra.mall.activity.gooddetail.MallGoodDetailActivity;
import com.galtetra.mall.activity.order.ConfirmOrderActivity;
import com.galtetra.mall.activity.pay.PayOrderActivity;
import com.galtetra.mall.activity.pay.PayStateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shop's promotions (seed: 满199减20 on goods 101 and 102, 满99 on 201 gives 试用装安抚巾 and a
 * coupon, 全店满59包邮, 纸尿裤 M at ¥69.00) in the goods detail, the cart and the confirm page, and the
 * cart row acting on its own goods.
 */
/* a tall screen, where every cart row is laid out at once */
@Config(qualifiers = "w360dp-h4000dp")
@RunWith(RobolectricTestRunner.class)
public class MallPromotionTest {

    @Before
    public void signIn() {
        MallScreens.signIn();
    }

    private static MallGoodDetailActivity detail(int goodsId) {
        return MallScreens.open(() -> MallRouterProxy.goMallGoodDetailPage(goodsId), MallGoodDetailActivity.class);
    }

    /** Goods 101's detail: the shop-wide rule on its 促销 line, its 满减 row opening 活动商品 with 101 and 102. */
    @Test
    public void theGoodsDetailShowsItsPromotionsAndTheirGoods() {
        MallGoodDetailActivity detail = detail(101);
        MallScreens.waitText(detail, "全店满59包邮");
        MallScreens.afterAntiShake();
        MallScreens.waitText(detail, "满199减20");
        tap(MallScreens.card(detail, "满199减20"));
        ActiveGoodsActivity goods = MallScreens.next(ActiveGoodsActivity.class);
        MallScreens.waitText(goods, "有机婴儿配方奶粉");
        MallScreens.waitText(goods, "婴儿米粉");
    }

    /**
     * 纸尿裤's detail during its 限时折扣: 秒杀价 ¥69.00, the struck-through ¥89.00 and the countdown;
     * M is ¥69.00 in the SKU sheet and in the discount's 活动商品 list.
     */
    @Test
    public void aRunningDiscountShowsItsPriceLabelAndCountdown() {
        MallGoodDetailActivity detail = detail(201);
        MallScreens.waitText(detail, "超薄透气纸尿裤");
        View block = detail.findViewById(R.id.cons_limit_activity);
        Api.waitFor("the discount block", block::isShown);
        TextView label = block.findViewById(R.id.tv_price_label);
        assertTrue("秒杀价 shown", label.isShown());
        assertEquals("秒杀价", label.getText().toString());
        assertTrue(((TextView) block.findViewById(R.id.tv_limit_advertise_price)).getText().toString().contains("69"));
        TextView was = block.findViewById(R.id.tv_limit_price);
        assertTrue(was.isShown() && was.getText().toString().contains("89"));
        assertTrue("struck through", (was.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue("the countdown", detail.findViewById(R.id.view_limit_count_down).isShown());

        tap(detail.findViewById(R.id.lin_sku_choose));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(MallScreens.text(sheet, "M"));
        assertEquals("¥ 69.00", ((TextView) sheet.findViewById(R.id.tv_sku_selling_price)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        MallScreens.afterAntiShake();
        tap(MallScreens.card(detail, "纸尿裤限时折扣"));
        ActiveGoodsActivity goods = MallScreens.next(ActiveGoodsActivity.class);
        MallScreens.waitText(goods, "超薄透气纸尿裤");
        assertTrue(MallScreens.shows(goods, "69.00") && !MallScreens.shows(goods, "89.00"));
    }

    /** The cart's gift row (its title the gift's name, apart from the 满赠 header naming it). */
    private static View giftRow(MallCartActivity cart) {
        android.view.ViewGroup list = (android.view.ViewGroup) MallScreens.card(cart, "有机婴儿配方奶粉").getParent();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.product_title);
            if (title != null && "试用装安抚巾".contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no gift row");
    }

    /** The header row (a RecyclerView's child) of a cart lump. */
    private static View header(MallCartActivity cart, String kind) {
        return MallScreens.card(cart, kind);
    }

    /**
     * 奶粉 400g and 米粉 sit under 满减 with 去凑单; one more 米粉 meets it (the total drops by 20, the
     * link reads 更多好物, the box is ticked); 纸尿裤 M ×2 at the discount meets 满赠 and shows the
     * gift and its coupon; the confirm page shows 店铺活动 20 and the gift, and the order carries its
     * total; once paid by WeChat the user holds the gift coupon unused and the pay-success page offers it.
     */
    @Test
    public void cartPromotionsAreShownMetAndCarriedToTheOrder() {
        MallOrderScreensTest.inCart(81, 101, 1011, 1);
        MallOrderScreensTest.inCart(82, 102, 1021, 1);
        MallOrderScreensTest.inCart(83, 201, 2011, 2);
        MallCartActivity cart = MallScreens.open(MallRouterProxy::goCartWithoutData, MallCartActivity.class);
        MallScreens.waitText(cart, "有机婴儿配方奶粉");
        tap(cart.findViewById(R.id.cb_settle));
        TextView total = cart.findViewById(R.id.tv_settle);
        // 128.00 + 39.90 + 2 x 69.00: the 满减 not met yet
        Api.waitFor("the total of the selection", () -> total.getText().toString().contains("305.90"));
        View reduce = header(cart, "满199减20");
        assertTrue(((TextView) reduce.findViewById(R.id.tv_second)).getText().toString().contains("还差31.10元"));
        assertEquals("去凑单", ((TextView) reduce.findViewById(R.id.tv_more)).getText().toString());

        tap(MallOrderScreensTest.row(cart, "婴儿米粉").findViewById(R.id.v_plus));
        Api.waitFor("the 满减 met", () -> total.getText().toString().contains("325.80"));
        View met = header(cart, "满199减20");
        assertEquals("更多好物", ((TextView) met.findViewById(R.id.tv_more)).getText().toString());
        assertTrue("the lump's box ticked", met.findViewById(R.id.cb_inuse).isSelected());
        // the discounted line's row, the gift and the gift coupon
        View discount = MallScreens.card(cart, "纸尿裤限时折扣");
        assertTrue(((TextView) discount.findViewById(R.id.tv_selector)).getText().toString().startsWith("¥69.00"));
        View gift = giftRow(cart);
        assertEquals("试用装", ((TextView) gift.findViewById(R.id.tv_selector)).getText().toString());
        assertEquals("1", ((TextView) gift.findViewById(R.id.tv_count)).getText().toString());
        MallScreens.card(cart, "满99减10");

        MallScreens.afterAntiShake();
        tap(cart.findViewById(R.id.btn_settle));
        ConfirmOrderActivity confirm = MallScreens.next(ConfirmOrderActivity.class);
        // 128.00 + 79.80 + 138.00 less 满减 20 and the coupon 10
        MallScreens.waitText(confirm, "¥315.80");
        MallScreens.waitText(confirm, "试用装安抚巾");
        tap(confirm.findViewById(R.id.rl_activity));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("- ¥ 20.00", ((TextView) sheet.findViewById(R.id.tv_delivery_fee)).getText().toString());
        tap(sheet.findViewById(R.id.tv_submit));
        MallScreens.afterAntiShake();
        tap(confirm.findViewById(R.id.tv_confirm_order));
        PayOrderActivity pay = MallScreens.next(PayOrderActivity.class);
        JSONObject order = (JSONObject) MallScreens.mall("orders").get(MallScreens.mall("orders").size() - 1);
        assertEquals("315.80", order.getString("payAmount"));

        Api.waitFor("the pay methods", () -> ((RecyclerView) pay.findViewById(R.id.rv)).getAdapter() != null);
        tap(pay.findViewById(R.id.rl_pay_method));
        tap(pay.findViewById(R.id.tv_goto_pay));
        Api.waitFor("the WeChat pay request", () -> order.containsKey("payRequest"));
        // WeChat's notice to the shop marks the order paid; the wait page then opens the pay state
        order.put("payState", "paid");
        order.put("status", 2);
        MallScreens.open(() -> MallRouterProxy.goPayStatePage(order.getIntValue("id"), "315.80", "2", "success"), PayStateActivity.class);
        Api.waitFor("the coupon dialog", () -> ShadowDialog.getLatestDialog() != null
                && MallScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去用券") != null
                && MallScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "满99减10") != null);
        CouponActivity coupons = MallScreens.open(MallRouterProxy::goCouponPage, CouponActivity.class);
        MallScreens.waitText(coupons, coupons.getString(R.string.unuse) + "(1)");
        MallScreens.waitText(coupons, "满99减10");
    }

    /** A goods tile under the coupon to receive opens that goods' detail. */
    @Test
    public void aGoodsTileUnderACouponOpensItsGoods() {
        CouponGetActivity get = MallScreens.open(() -> MallRouterProxy.goCouponGetPage(2, 2, "grant"), CouponGetActivity.class);
        MallScreens.waitText(get, "婴儿米粉");
        tap(MallScreens.card(get, "婴儿米粉"));
        assertEquals(102, MallScreens.next(MallGoodDetailActivity.class).getIntent().getIntExtra("goodId", 0));
    }

    /** A paid order that gave three coupons: the pay state's dialog shows each coupon's amount. */
    @Test
    public void theThreeCouponsAPaidOrderGaveShowTheirAmounts() {
        MallScreens.order(5002).put("givenCoupons", JSONArray.parseArray("[1, 2, 3]"));
        MallScreens.open(() -> MallRouterProxy.goPayStatePage(5002, "128.00", "2", "success"), PayStateActivity.class);
        Api.waitFor("the coupon dialog", () -> ShadowDialog.getLatestDialog() != null
                && MallScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "奶粉满200减30") != null);
        View row = (View) MallScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "奶粉满200减30").getParent();
        assertEquals("30", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
    }

    /** A cart row opens its own goods, its size re-choice offers that goods' sizes, and its stepper shows the count. */
    @Test
    public void aCartRowActsOnItsOwnGoods() {
        MallOrderScreensTest.inCart(84, 201, 2011, 3);
        MallCartActivity cart = MallScreens.open(MallRouterProxy::goCartWithoutData, MallCartActivity.class);
        MallScreens.waitText(cart, "超薄透气纸尿裤");
        View row = MallOrderScreensTest.row(cart, "超薄透气纸尿裤");
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        tap(row.findViewById(R.id.tv_selector));
        View sizes = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Api.waitFor("the goods' sizes", () -> MallScreens.text(sizes, "L") != null);
        ShadowDialog.getLatestDialog().dismiss();
        MallScreens.afterAntiShake();
        tap(MallScreens.card(cart, "超薄透气纸尿裤").findViewById(R.id.rl_content));
        MallGoodDetailActivity detail = MallScreens.next(MallGoodDetailActivity.class);
        MallScreens.waitText(detail, "超薄透气纸尿裤");
    }
}
