/*
 * Plays the group buy across several users in turn against seeded server state. The helpers seed a
 * group with its paid member orders (group) and a saved address (address), and sign a user in with
 * the user's info cached (signIn). The tests then go from the goods detail or the group page
 * through the SKU sheet and the confirm page to the pay page. ConfirmOrderActivity is built from
 * an intent round-tripped through a Parcel (nextParcelled), so its extras must survive
 * marshalling. Orders and groups are read and changed directly as JSON in the shared state lists,
 * so marking an order paid is a put on its object.
 */
package com.galtetra.mall;

import static com.galtetra.host.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.host.Api;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.mall.activity.BuyTogetherDetailActivity;
import com.galtetra.mall.activity.MyOrderActivity;
import com.galtetra.mall.activity.gooddetail.MallGoodDetailActivity;
import com.galtetra.mall.activity.order.ConfirmOrderActivity;
import com.galtetra.mall.activity.order.OrderDetailActivity;
import com.galtetra.mall.activity.pay.PayOrderActivity;
import com.galtetra.mall.adapter.CountDownTaskAdapter;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Group buy (拼团) of 婴儿米粉 (102, groups of 3 at ¥29.90), by use: user 1 starts a group from the
 * goods detail, user 2 joins it from the detail's 正在拼团 list, user 3 from the group page's
 * 一键参团, and the full group's page offers a fourth user a group of their own.
 */
@Config(qualifiers = "w360dp-h4000dp")
@RunWith(RobolectricTestRunner.class)
public class MallGroupBuyTest {

    /** The screen started last, built from its intent as a device delivers it: through a parcel. */
    private static <T extends Activity> T nextParcelled(Class<T> screen) {
        // The wait peeks without consuming, so the intent is still queued for the read below.
        Api.waitFor(screen.getSimpleName() + " started",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so a later call sees the next
        // start.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Writing the intent out and reading it back turns its extras into marshalled form, so any
        // extra that cannot be written or rebuilt fails here. The data position must go back to 0
        // before createFromParcel reads, and the parcel is recycled once read.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The extras are unmarshalled lazily with this class loader, which lets the app's own
        // Parcelable types be found when the screen reads them.
        delivered.setExtrasClassLoader(screen.getClassLoader());
        // setup drives the activity through create, start and resume before it is returned.
        T activity = Robolectric.buildActivity(screen, delivered).setup().get();
        // Idling the main looper runs work posted during setup, so callers see the screen after
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Signs the user in, with the user's own info cached as the Mine tab's load leaves it. */
    private static void signIn(long userId) {
        Api.signIn(userId);
        // The cached info is dropped first so that the wait below can only be met by the new
        // user's info, not the previous user's.
        CacheManager.getInstance().removePersistent(Constants.userInfoKey);
        // The callback does nothing; only the cache entry that the load writes matters.
        MineRetrofitHelper.loadUserUgc(RuntimeEnvironment.getApplication(), (ok, user) -> { });
        Api.waitFor("the user's info", () -> CacheManager.getInstance().getPersistent(Constants.userInfoKey) != null);
    }

    /** In the open SKU sheet: the size, then 确定. */
    private static void chooseAndConfirm() {
        chooseAndConfirm(1);
    }

    /** In the open SKU sheet: the size and the count, then 确定. */
    private static void chooseAndConfirm(int count) {
        // The sheet is taken as the last dialog shown, so it must be the SKU sheet the caller just
        // opened.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Api.waitFor("the sizes", () -> MallScreens.text(sheet, "原味") != null);
        tap(MallScreens.text(sheet, "原味"));
        // The sheet starts at a count of 1, so plus is tapped count − 1 times: a count of 2 takes
        // one tap.
        for (int i = 1; i < count; i++) {
            tap(sheet.findViewById(R.id.btn_sku_quantity_plus));
        }
        tap(sheet.findViewById(R.id.btn_submit));
    }

    /** 提交订单 on the confirm page once it shows the group's row; the order made, to pay. */
    private static JSONObject submit(ConfirmOrderActivity confirm, String groupRow) {
        MallScreens.waitText(confirm, groupRow);
        // Waiting for the group price as well keeps the submit from running before the order's
        // amounts are filled in.
        MallScreens.waitText(confirm, "¥29.90");
        MallScreens.afterAntiShake();
        tap(confirm.findViewById(R.id.tv_confirm_order));
        MallScreens.next(PayOrderActivity.class);
        // The order made is taken as the last one in the orders list, so exactly one order must be
        // appended by the submit.
        JSONArray orders = MallScreens.mall("orders");
        return orders.getJSONObject(orders.size() - 1);
    }

    /** A user's address, as one saved before. */
    private static void address(long userId) {
        // The address id is 9000 + userId and the phone ends in the user id: user 2 gets id 9002
        // and tel 13800000002.
        MallScreens.mall("addresses").add(JSONObject.parseObject("{\"id\": " + (9000 + userId) + ", \"userId\": " + userId
                + ", \"realname\": \"收货人\", \"tel\": \"1380000000" + userId + "\", \"areacode\": 110105,"
                + " \"area_address\": \"北京市 北京市 朝阳区\", \"address\": \"建国路9" + userId + "号\", \"isup\": 1}"));
    }

    /** A group of 102 as the earlier steps left it: one paid group order a member, the first the leader. */
    private static JSONObject group(long... members) {
        // Every seeded group has id 7001 and needs 3 people at 29.90.
        JSONObject group = JSONObject.parseObject("{\"id\": 7001, \"active_id\": 501, \"product_id\": \"102\","
                + " \"product_name\": \"婴儿米粉\", \"product_image\": \"https://img.galtetra.test/goods/102.jpg\","
                + " \"group_people_num\": 3, \"sale_price\": \"39.90\", \"active_price\": \"29.90\", \"sold_num\": 120,"
                + " \"status\": 1, \"validity_period\": \"86400\", \"members\": []}");
        // Times are in seconds here: the group starts now and ends 86400 seconds, one day, later.
        long now = System.currentTimeMillis() / 1000;
        group.put("ctime", now);
        group.put("end_time", now + 86400);
        for (long userId : members) {
            // Each member gets a paid order of type 3 for one unit of SKU 1021, linked to group
            // 7001.
            JSONObject order = JSONObject.parseObject("{\"userId\": " + userId + ", \"status\": 2, \"payState\": \"paid\", \"type\": 3,"
                    + " \"groupId\": 7001, \"shopName\": \"小店\", \"goodsAmount\": \"29.90\", \"deliveryFee\": \"0.00\","
                    + " \"couponAmount\": \"0.00\", \"payAmount\": \"29.90\", \"userCouponId\": 0, \"remark\": \"\","
                    + " \"items\": [{\"goodsId\": 102, \"skuId\": 1021, \"title\": \"婴儿米粉\", \"skuName\": \"原味 250g\","
                    + " \"image\": \"https://img.galtetra.test/goods/102.jpg\", \"price\": \"29.90\", \"num\": 1}],"
                    + " \"address\": {\"realname\": \"收货人\", \"tel\": \"13800000001\", \"areacode\": 110105,"
                    + " \"area_address\": \"北京市 北京市 朝阳区\", \"address\": \"建国路\"}}");
            // Order ids are 7100 + userId: user 1 gets order 7101 and number GT7101. createTime
            // and payTime are in milliseconds, unlike the group's seconds.
            order.put("id", 7100 + userId);
            order.put("orderNo", "GT" + (7100 + userId));
            order.put("createTime", System.currentTimeMillis());
            order.put("payTime", System.currentTimeMillis());
            MallScreens.mall("orders").add(order);
            // The member entry refers to the order id as a string.
            group.getJSONArray("members").add(JSONObject.parseObject("{\"user_id\": " + userId + ", \"entry_time\": " + now
                    + ", \"order_id\": \"" + (7100 + userId) + "\"}"));
        }
        // The first member is the leader, so at least one member id is needed; with none,
        // members[0] throws.
        group.put("leader_order_id", String.valueOf(7100 + members[0]));
        // The group is added to the mallafter state's groups list, where the group pages and order
        // checks below find it.
        Api.state().list("mallafter", "groups").add(group);
        return group;
    }

    /** The picture that an image view was given to load (the model of its Glide request). */
    private static Object picture(View image) throws ReflectiveOperationException {
        // Needs a Glide load started on the view; without the tag, request is null and getClass
        // throws.
        Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The request's private model field holds what the load was given, read through
        // reflection.
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** The paid order's detail, once shown. */
    private static OrderDetailActivity detailOf(long orderId, String state) {
        OrderDetailActivity detail = MallScreens.open(() -> MallRouterProxy.goOrderDetailPage((int) orderId), OrderDetailActivity.class);
        MallScreens.waitText(detail, state);
        return detail;
    }

    @Test
    public void aUserStartsAGroupFromTheGoodsDetailAndWaitsForTwoMore() {
        signIn(1);
        MallGoodDetailActivity goods = MallScreens.open(() -> MallRouterProxy.goMallGoodDetailPage(102), MallGoodDetailActivity.class);
        // Goods 102 shows its group size of 3 before the open group is looked for.
        MallScreens.waitText(goods, "3人拼团");
        // the seeded open group ends within a day of the stand-in's start
        MallScreens.waitText(goods, "还差2人成团");
        // The open group's row shows its time left as hh:mm:ss.
        String left = ((android.widget.TextView) MallScreens.card(goods, "还差2人成团").findViewById(R.id.tv_count_down)).getText().toString();
        // The pattern allows hours 00 to 23 only, fitting a group that ends within a day, and
        // 00:00:00 would mean the countdown had already run out.
        assertTrue(left, left.matches("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d") && !left.equals("00:00:00"));
        tap(goods.findViewById(R.id.tv_buy));
        chooseAndConfirm();

        // This row text is the one for starting a group, so the order is for a new group rather
        // than a joined one.
        JSONObject order = submit(nextParcelled(ConfirmOrderActivity.class), "立即支付即可开团成功");
        assertEquals("29.90", order.getString("payAmount"));
        // The new group is looked up by the groupId the order carries.
        JSONObject group = apiserver.State.find(Api.state().list("mallafter", "groups"), "id", order.get("groupId"));
        assertNotNull("a new group", group);
        // The buyer, user 1, is the new group's first member.
        assertEquals(1, group.getJSONArray("members").getJSONObject(0).getIntValue("user_id"));

        // paid (as the payment's notice to the shop marks it)
        order.put("payState", "paid");
        order.put("status", 2);
        // With one of three paid, the order detail shows 拼团中.
        OrderDetailActivity detail = detailOf(order.getLongValue("id"), "拼团中");
        // the time left is the group's (a day), not the 30 minutes to pay
        String groupLeft = MallScreens.waitText(detail, "还差2人").getText().toString();
        // The group's time left runs in hours, which the 30 minutes to pay would not show.
        assertTrue(groupLeft, groupLeft.contains("小时"));
        // The order list shows the same order as paid and waiting for its group.
        MallScreens.waitText(MallScreens.open(MallRouterProxy::goMyOrderPage, MyOrderActivity.class), "付款成功，待成团");
    }

    /** The seconds that an hh:mm:ss countdown shows. */
    private static int seconds(String clock) {
        // Expects exactly three numeric parts: 23:59:58 gives 23×3600 + 59×60 + 58 = 86398.
        String[] parts = clock.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    @Test
    public void theOpenGroupsTimeLeftStaysWhenTheListIsBoundAgain() {
        MallGoodDetailActivity goods = MallScreens.open(() -> MallRouterProxy.goMallGoodDetailPage(102), MallGoodDetailActivity.class);
        MallScreens.waitText(goods, "还差2人成团");
        TextView left = MallScreens.card(goods, "还差2人成团").findViewById(R.id.tv_count_down);
        String first = left.getText().toString();
        // Waiting for one tick makes before a running value rather than the one first drawn.
        Api.waitFor("the countdown ticks", () -> !left.getText().toString().equals(first));
        String before = left.getText().toString();

        // the list is bound again, as the page does when it refreshes the group times
        RecyclerView groups = (RecyclerView) MallScreens.card(goods, "还差2人成团").getParent();
        ((CountDownTaskAdapter) groups.getAdapter()).setCurrentTime();
        // Idling the main looper runs any work setCurrentTime queued before the row is read again.
        shadowOf(Looper.getMainLooper()).idle();
        // The row is found again by its text, since the rebind may have given it another view.
        String after = ((TextView) MallScreens.card(goods, "还差2人成团").findViewById(R.id.tv_count_down)).getText().toString();
        // A rebind may not reset the clock: the two readings must differ by 5 seconds or less, so
        // 23:59:40 then 23:59:37, 3 apart, passes.
        assertTrue(before + " then " + after, after.matches("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d")
                && Math.abs(seconds(before) - seconds(after)) <= 5);
    }

    @Test
    public void aSecondUserJoinsFromTheGoodsDetailsOpenGroups() throws ReflectiveOperationException {
        // User 1's group is seeded, and the address lets user 2's confirm page fill in.
        group(1);
        address(2);
        for (long userId : new long[] {1, 2}) {
            // Each user gets an avatar link ending in the user id, checked on the confirm page's
            // heads below.
            apiserver.State.find(Api.state().list("account", "users"), "id", userId).put("avatar", "https://img.galtetra.test/avatar/" + userId + ".jpg");
        }
        signIn(2);
        MallGoodDetailActivity goods = MallScreens.open(() -> MallRouterProxy.goMallGoodDetailPage(102), MallGoodDetailActivity.class);
        MallScreens.waitText(goods, "还差2人成团");
        View row = MallScreens.card(goods, "还差2人成团");
        tap(row.findViewById(R.id.tv_enter_group));
        chooseAndConfirm();

        ConfirmOrderActivity confirm = nextParcelled(ConfirmOrderActivity.class);
        // the group row's heads: the member's, then the user's
        MallScreens.waitText(confirm, "3人成团，立即支付即可参团");
        View heads = MallScreens.card(confirm, "3人成团，立即支付即可参团");
        // iv_head1 holds the existing member's head and iv_head the buyer's.
        assertEquals("https://img.galtetra.test/avatar/1.jpg", picture(heads.findViewById(R.id.iv_head1)));
        assertEquals("https://img.galtetra.test/avatar/2.jpg", picture(heads.findViewById(R.id.iv_head)));
        JSONObject order = submit(confirm, "3人成团，立即支付即可参团");
        // A joined order has type 3 and the seeded group's id, and the group now counts two
        // members.
        assertEquals(3, order.getIntValue("type"));
        assertEquals(7001, order.getIntValue("groupId"));
        assertEquals(2, apiserver.State.find(Api.state().list("mallafter", "groups"), "id", 7001).getJSONArray("members").size());
    }

    @Test
    public void aThirdUserJoinsFromTheGroupPageAndEachMemberSeesTheGroupDone() {
        group(1, 2);
        address(3);
        signIn(3);
        // A 6.00 delivery fee is set on the goods, so a fee of ¥0.00 on the confirm page can only
        // come from the free-shipping threshold.
        MallScreens.goods(102).put("expressFee", "6.00");
        BuyTogetherDetailActivity page = MallScreens.open(() -> MallRouterProxy.goBuyTogetherDetailPage("7001"), BuyTogetherDetailActivity.class);
        tap(MallScreens.waitText(page, "一键参团"));
        // Two units are chosen, bringing the goods total up to 59.80.
        chooseAndConfirm(2);

        // 2 × ¥29.90 meets 全店满59包邮: no fee, in the total and the order alike
        ConfirmOrderActivity confirm = nextParcelled(ConfirmOrderActivity.class);
        // 2 × 29.90 = 59.80, which reaches the 59 threshold.
        MallScreens.waitText(confirm, "¥59.80");
        assertNotNull(MallScreens.text(MallScreens.card(confirm, "运费"), "¥0.00"));
        // With two of three members paid, the confirm row says one more completes the group.
        JSONObject order = submit(confirm, "此团仅差1人成团");
        assertEquals("59.80", order.getString("payAmount"));
        order.put("payState", "paid");
        order.put("status", 2);
        // Once user 3's order is paid the group is full, and the detail shows done and waiting to
        // ship.
        OrderDetailActivity mine = detailOf(order.getLongValue("id"), "拼团成功，待发货");
        RecyclerView heads = mine.findViewById(R.id.rv_images);
        // All three members' heads are listed.
        assertEquals("the members' heads", 3, heads.getAdapter().getItemCount());

        // User 1's seeded order 7101 shows the same state, so the change reaches every member.
        signIn(1);
        detailOf(7101, "拼团成功，待发货");
    }

    /** The timer threads started since the given ones were listed. */
    private static long newTimers(Set<Thread> before) {
        // Counts the live threads named Timer-, the default name of a java.util.Timer thread, that
        // were not in the snapshot.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("Timer-") && !before.contains(thread)).count();
    }

    @Test
    public void theGroupsCountdownStopsWhenItsPageCloses() {
        group(1, 2);
        signIn(3);
        // The snapshot is taken before the page opens, so only timers started after it count.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        MallRouterProxy.goBuyTogetherDetailPage("7001");
        Api.waitFor("the group page started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The page is built through its controller so the test can take it down through its
        // lifecycle below.
        ActivityController<BuyTogetherDetailActivity> page = Robolectric.buildActivity(BuyTogetherDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        MallScreens.waitText(page.get(), "一键参团");
        Api.waitFor("the countdown's timer", () -> newTimers(before) > 0);

        // pause, stop and destroy in that order, as the system ends a screen; the wait then needs
        // every new timer thread gone.
        page.pause().stop().destroy();
        Api.waitFor("the countdown's timer ended", () -> newTimers(before) == 0);
    }

    @Test
    public void aFullGroupsPageOffersAFourthUserAGroupOfTheirOwn() {
        // The group is seeded full with three members, and user 4 is added with no avatar to view
        // it.
        group(1, 2, 3);
        Api.state().list("account", "users").add(JSONObject.parseObject("{\"id\": 4, \"nickname\": \"新来的\", \"avatar\": \"\"}"));
        signIn(4);
        BuyTogetherDetailActivity page = MallScreens.open(() -> MallRouterProxy.goBuyTogetherDetailPage("7001"), BuyTogetherDetailActivity.class);
        MallScreens.waitText(page, "该团人数已满");
        // 我开一团 leads to the goods detail, where the fourth user can start a group.
        tap(MallScreens.waitText(page, "我开一团"));
        MallGoodDetailActivity goods = MallScreens.next(MallGoodDetailActivity.class);
        MallScreens.waitText(goods, "3人拼团");
    }
}
