/*
 * Drives the mall's after-sale screens end to end under Robolectric. Each test signs in through
 * Api, opens a screen through a router proxy or a started Intent, waits with Api.waitFor until the
 * loaded data is on screen, then taps views. It checks both what is shown and the records that
 * Api.state() keeps under "mallafter" and "mall". The static helpers build on one another: shown
 * lays a view out at a fixed size and gathers its texts, row scrolls a list to a row and lays it
 * out so the row's holder exists, rows gathers every row, and next sets up the screen that the
 * last tap started. Several checks read records by position, so they depend on the order in which
 * the state lists hold them.
 */
package com.galtetra.mall;

import static com.galtetra.host.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.entity.RightChoose;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.mall.activity.MyOrderActivity;
import com.galtetra.mall.activity.order.OrderDetailActivity;
import com.galtetra.mall.activity.BuyTogetherDetailActivity;
import com.galtetra.mall.activity.CommentSuccessActivity;
import com.galtetra.mall.activity.MallAddCommentActivity;
import com.galtetra.mall.activity.MallCommentActivity;
import com.galtetra.mall.activity.MyRightsCardActivity;
import com.galtetra.mall.activity.MyRightsCardDetailActivity;
import com.galtetra.mall.activity.ProductCommentActivity;
import com.galtetra.mall.activity.aftermarket.AfterMarketActivity;
import com.galtetra.mall.activity.aftermarket.RightActivity;
import com.galtetra.mall.activity.aftermarket.RightChooseActivity;
import com.galtetra.mall.activity.aftermarket.aftermartketdetail.AfterMarketDetailActivity;
import com.galtetra.mall.activity.aftermarket.fragment.SubscribeMessageActivity;
import com.galtetra.mall.activity.collection.GoodsCollectionActivity;
import com.galtetra.mall.activity.gooddetail.MallGoodDetailActivity;
import com.galtetra.ugccontroller.message.MallMessageFragment;
import com.galtetra.ugccontroller.message.MessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mall's after-sale side through its screens, with the API stand-in answering: mall messages,
 * rights cards, group buys, goods collection and arrival notice, reviews, after-sale requests.
 */
/* a tall screen, where every order of the list is laid out at once */
@Config(qualifiers = "w360dp-h4000dp")
@RunWith(RobolectricTestRunner.class)
public class MallAfterSaleJobsTest {

    /**
     * Runs before every test, so each starts as user 1; a test that needs another user signs in
     * again and overwrites both ids itself.
     */
    @Before
    public void signIn() {
        Api.signIn(1);
        // the app's sign-in also keeps the id here, where the after-sale pages read it
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication(), "GalteTra").put("UID", "1");
    }

    /** The texts that a view shows, laid out on a tall screen so that every list row is bound. */
    static String shown(View view) {
        // EXACTLY specs force a 1080 by 6000 size whatever the layout params say; without this
        // measure and the layout below, a RecyclerView has bound no rows and collect would find no
        // text in it.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    /**
     * Walks the tree depth first and appends each TextView's text followed by '|'. EditText is a
     * TextView, so typed text counts too. Visibility is not checked, so text in hidden views is
     * gathered as well.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            // The separator lets a check pin whole views in order: "商家同意退款|银行受理|退款成功|" only
            // matches three consecutive text views with exactly those texts, and "¥39.9|" does not
            // match a view showing "¥39.90".
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Counts the adapter's data list rather than its item count, so a wait on it ends as soon as
     * the response reaches the adapter, before any row is bound. The cast needs a
     * BaseQuickAdapter, which is why callers first check that an adapter is set where it arrives
     * late.
     */
    static int data(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** A list's row as shown, scrolled to (the rows here are a screen tall). */
    static View row(RecyclerView list, int position) {
        // scrollToPosition only records the target; the measure and layout in shown carry the
        // scroll out and bind the row.
        list.scrollToPosition(position);
        shown(list);
        // Returns null, and this line throws, if the position was not laid out, for example one
        // past the adapter's item count.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    /** The texts of all a list's rows. */
    static String rows(RecyclerView list) {
        // Uses getItemCount, so any rows the adapter adds beyond its data are included. Each row
        // call scrolls and lays out the whole list again.
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            collect(row(list, i), texts);
        }
        return texts.toString();
    }

    /** Picks an item of the single-choice popup that the screen shows. */
    static void pick(String item) {
        // Idling the main looper lets the popup that the tap posted be shown before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = popup.getContentView().findViewById(R.id.list_item);
        // Only rows the ListView has created are searched, and every one whose name equals the
        // item is tapped.
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            if (item.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                tap(row.findViewById(R.id.rl_check));
            }
        }
    }

    /**
     * Looks up a "rights" record by req_id rather than id, which is the key a request gets when
     * the screen creates it.
     */
    static JSONObject request(Object id) {
        return apiserver.State.find(Api.state().list("mallafter", "rights"), "req_id", id);
    }

    /**
     * Looks up the user's record by id; tests assert null here to prove a delete reached the
     * state.
     */
    static JSONObject mine(String list, Object id) {
        return apiserver.State.find(Api.state().list("mallafter", list), "id", id);
    }

    /**
     * Idles first so starts queued by the tap happen. It then takes the next started Intent, which
     * consumes it, checks its class, and builds the screen from that Intent so its extras reach
     * the screen. setup runs create, start and resume.
     */
    static <T extends Activity> T next(Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void mallMessagesShowTheirUnreadCountOnTheTabAndAreReadAndDeleted() {
        UgcRouterProxy.goMessage();
        MessageActivity messages = next(MessageActivity.class);
        Api.waitFor("the mall tab's unread count", () -> "商城消息(2)".equals(messages.DB.tabLayout.getTabAt(1).getText().toString()));
        messages.DB.viewPager.setCurrentItem(1);
        // The pager's pages are fragments of the activity, so the mall page is found by type among
        // all of them.
        RecyclerView list = messages.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof MallMessageFragment).findFirst().get().getView().findViewById(R.id.rv_mall);
        Api.waitFor("the user's three messages, newest first", () -> data(list) == 3);
        String texts = rows(list);
        // Comparing indexOf values checks the order: the shipping message must come before the
        // arrival message.
        assertTrue(texts, texts.indexOf("订单已发货") < texts.indexOf("到货通知") && texts.contains("优惠券即将过期"));
        assertTrue(shown(((View) list.getParent()).findViewById(R.id.tv_unread)).contains("2 条未读消息"));

        // Tapping the newest row, 9203, marks it read on the server, and the tab's count drops to
        // 1.
        tap(row(list, 0, R.id.lin_parent));
        Api.waitFor("the read message's count", () -> "商城消息(1)".equals(messages.DB.tabLayout.getTabAt(1).getText().toString()));
        assertTrue(mine("messages", "9203").getBooleanValue("is_read"));

        // a long press on the message offers its delete
        row(list, 1, R.id.lin_parent).performLongClick();
        tap(row(list, 1, R.id.iv_del));
        Api.waitFor("the deleted message gone", () -> data(list) == 2);
        // After the long press, row 1 is 9202. Deleting it removes the record itself rather than
        // flagging it.
        assertNull(mine("messages", "9202"));
        // 9202 must have been the other unread message, since the count goes from one to none.
        Api.waitFor("no unread message left", () -> "商城消息".equals(messages.DB.tabLayout.getTabAt(1).getText().toString()));
    }

    @Test
    public void rightsCardsListTheUsersCardsAndOpenOne() {
        // The second row is the new-customer card, whose detail shows its use.
        MyRightsCardActivity cards = MallScreens.open(MallRouterProxy::goRightsCardPage, MyRightsCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.rv_content);
        Api.waitFor("the user's two cards", () -> data(list) == 2);
        String texts = rows(list);
        assertTrue(texts, texts.contains("年卡会员权益卡") && texts.contains("新客体验权益卡"));

        tap(row(list, 1));
        MyRightsCardDetailActivity detail = next(MyRightsCardDetailActivity.class);
        Api.waitFor("the card's use", () -> shown(detail.findViewById(android.R.id.content)).contains("首单立减10元"));
    }

    @Test
    public void anotherUsersRightsCardIsRefusedAndItsPageCloses() {
        // Card 9103 is opened directly by id, not from the user's own list.
        MallRouterProxy.goRightsCardDetailPage(9103);
        MyRightsCardDetailActivity detail = next(MyRightsCardDetailActivity.class);
        // The page finishes itself once the refusal arrives, and the refusal's text is shown as a
        // toast.
        Api.waitFor("the refusal", () -> detail.isFinishing());
        assertEquals("权益卡不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupBuyShowsItsGoodsMembersAndOtherGroupGoods() {
        // The group id is passed as a String here, unlike the numeric goods ids.
        BuyTogetherDetailActivity group = MallScreens.open(() -> MallRouterProxy.goBuyTogetherDetailPage("143"), BuyTogetherDetailActivity.class);
        RecyclerView list = group.findViewById(R.id.rv_content);
        // Five items cover the group's goods, its members and the other group goods together.
        Api.waitFor("the group and the other group goods", () -> list.getAdapter() != null && data(list) == 5);
        String texts = rows(list);
        assertTrue(texts, texts.contains("婴儿米粉") && texts.contains("3人成团") && texts.contains("木质积木100粒"));
    }

    @Test
    public void goodsAreCollectedFromTheirDetailAndTakenOutAgain() {
        // goods 102 is on a group buy, whose detail collects from the price block's 收藏 (tv_collect_inner)
        MallGoodDetailActivity detail = MallScreens.open(() -> MallRouterProxy.goMallGoodDetailPage(102), MallGoodDetailActivity.class);
        MallScreens.waitText(detail, "婴儿米粉");
        tap(detail.findViewById(R.id.tv_collect_inner));
        // The collect is judged done by its toast, then the new record is read at index 0 of the
        // state list.
        Api.waitFor("the goods collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray collections = Api.state().list("mallafter", "collections");
        assertEquals(102, collections.getJSONObject(0).getIntValue("goods_id"));
        assertEquals(1, collections.getJSONObject(0).getIntValue("user_id"));
        assertTrue(MallScreens.shows(detail, "已收藏"));
        // Between two taps on the same view the tests call afterAntiShake; the second tap is
        // expected to register.
        MallScreens.afterAntiShake();
        tap(detail.findViewById(R.id.tv_collect_inner));
        Api.waitFor("the goods taken out", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, collections.size());
        assertTrue(MallScreens.shows(detail, "收藏"));

        // a goods the user collected before shows so, and a tap takes it out
        MallGoodDetailActivity collected = MallScreens.open(() -> MallRouterProxy.goMallGoodDetailPage(101), MallGoodDetailActivity.class);
        MallScreens.waitText(collected, "已收藏");
        MallScreens.afterAntiShake();
        tap(collected.findViewById(R.id.tv_collect));
        Api.waitFor("the collected goods taken out", () -> mine("collections", 9001) == null);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsCollectionListsSetsAnArrivalNoticeAndDeletesSelectedGoods() {
        // the building blocks have sold out
        JSONObject blocks = apiserver.State.find(Api.state().list("mall", "goods"), "id", 301);
        blocks.getJSONArray("skus").getJSONObject(0).put("stock", 0);
        GoodsCollectionActivity collection = MallScreens.open(MallRouterProxy::goGoodsCollectionPage, GoodsCollectionActivity.class);
        RecyclerView list = collection.findViewById(R.id.recycle_collect);
        Api.waitFor("the user's three collected goods", () -> data(list) == 3);
        String texts = rows(list);
        assertTrue(texts, texts.contains("有机婴儿配方奶粉") && texts.contains("超薄透气纸尿裤") && texts.contains("木质积木100粒"));
        assertEquals("已收藏 3 件", ((TextView) collection.findViewById(R.id.tv_collect_count)).getText().toString());

        // Row 2 is the sold-out blocks; its btn_add opens the arrival-notice dialog.
        tap(row(list, 2, R.id.btn_add));
        Dialog phone = ShadowDialog.getLatestDialog();
        // the dialog opens on its phone field, which hints what to type
        EditText field = phone.findViewById(R.id.et_phone);
        assertTrue(field.isFocused());
        assertEquals("请输入手机号", field.getHint().toString());
        field.setText("13800000009");
        tap(phone.findViewById(R.id.sure_ren));
        Api.waitFor("the notice set", () -> "设置到货通知成功~".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject notice = Api.state().list("mallafter", "arrival_notices").getJSONObject(0);
        assertEquals(301, notice.getIntValue("goods_id"));
        assertEquals("13800000009", notice.getString("mobile"));

        // the filter reloads the list from its first page, without the goods that cannot be bought
        tap(collection.findViewById(R.id.cb));
        Api.waitFor("the two buyable goods", () -> data(list) == 2);
        // A second tap on the same checkbox clears the filter and brings back all three goods.
        tap(collection.findViewById(R.id.cb));
        Api.waitFor("all three again", () -> data(list) == 3);

        // The toolbar's right control switches the list to editing, where each row's cb_inuse
        // selects it.
        tap(collection.toolbarRight);
        tap(row(list, 0, R.id.cb_inuse));
        tap(row(list, 1, R.id.cb_inuse));
        tap(collection.findViewById(R.id.tv_cancel_collect));
        Api.waitFor("two goods taken out", () -> data(list) == 1);
        assertTrue(rows(list).contains("木质积木100粒"));
        assertNull(mine("collections", 9001));
        assertNull(mine("collections", 9002));
        // Record 9004 belongs to user 2 and must survive the delete; it proves only the signed-in
        // user's selected records were removed.
        assertEquals(2, mine("collections", 9004).getIntValue("user_id"));
    }

    /** A collect answered on a goods detail (it reloads the list) while the list's first page is loading. */
    @Test
    public void theCollectionListReloadedWhileLoadingShowsEachGoodsOnce() {
        // Only created, not started, so the first page's answer is still outstanding when the
        // reload event below is posted.
        GoodsCollectionActivity collection = Robolectric.buildActivity(GoodsCollectionActivity.class).create().get();
        // Posts the same event that a collect on a goods detail sends, which makes the list reload
        // while its first load is pending.
        com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus.getInstance().post(new com.galtetra.mall.holder.Wrapper.Inner());
        RecyclerView list = collection.findViewById(R.id.recycle_collect);
        // No single view state marks both answers arrived, so the test waits a fixed second of
        // uptime before counting. Six items would mean both pages were appended.
        long settled = android.os.SystemClock.uptimeMillis() + 1000;
        Api.waitFor("both loads answered", () -> android.os.SystemClock.uptimeMillis() >= settled);
        assertEquals(3, data(list));
    }

    /** The footer (its buttons) of my orders' fifth order, the received 5004, from a freshly opened list. */
    private static View footerOf5004() {
        // With three rows an order here, the fifth order's rows are 12 to 14: 4 × 3 = 12, so its
        // footer is row 14 and its goods row is 13.
        MyOrderActivity orders = MallScreens.open(MallRouterProxy::goMyOrderPage, MyOrderActivity.class);
        return row(MallOrderJobsTest.list(orders, 0, 8), 14);
    }

    @Test
    public void aReceivedOrderIsReviewedFromMyOrdersShownOnItsGoodsAndAppendedTo() {
        // The second footer button reads 评价 before the order is reviewed and 追评 afterwards.
        TextView button = footerOf5004().findViewById(R.id.tv_bt2);
        assertEquals("评价", button.getText().toString());
        tap(button);
        MallAddCommentActivity review = next(MallAddCommentActivity.class);
        RecyclerView items = review.findViewById(R.id.scomment_recyclew);
        Api.waitFor("the order's goods", () -> items.getAdapter() != null && data(items) == 1);
        assertTrue(rows(items).contains("有机婴儿配方奶粉"));
        ((EditText) row(items, 0, R.id.edt_comment)).setText("奶粉很好冲，宝宝爱喝");
        tap(review.findViewById(R.id.tv_submit));
        // The review screen finishes once the server has the review. The order's status then reads
        // 8, and it reads 5 after the append below.
        Api.waitFor("the review sent", review::isFinishing);
        JSONObject order = apiserver.State.find(Api.state().list("mall", "orders"), "id", 5004);
        assertEquals(8, order.getIntValue("status"));
        JSONObject saved = Api.state().list("mallafter", "reviews").getJSONObject(0);
        assertEquals(101, saved.getIntValue("goods_id"));
        // The test taps no star, yet expects the saved review to carry 5.
        assertEquals(5, saved.getIntValue("star"));

        // The success screen is started when the review screen finishes. It lists the other order
        // still to review and this one to append to.
        CommentSuccessActivity success = next(CommentSuccessActivity.class);
        RecyclerView more = success.findViewById(R.id.comment_continue_recycle);
        Api.waitFor("the other order to review and this one to append to", () -> data(more) == 3);
        String texts = rows(more);
        assertTrue(texts, texts.contains("超薄透气纸尿裤") && texts.contains("写追评"));

        // The comment page takes the goods id as a String.
        MallCommentActivity reviews = MallScreens.open(() -> MallRouterProxy.goMallCommentPage("101"), MallCommentActivity.class);
        RecyclerView list = reviews.findViewById(R.id.mall_comment_recycle);
        Api.waitFor("the goods' review", () -> data(list) == 1);
        texts = rows(list);
        assertTrue(texts, texts.contains("小雨妈妈") && texts.contains("奶粉很好冲，宝宝爱喝"));

        MallGoodDetailActivity detail = MallScreens.open(() -> MallRouterProxy.goMallGoodDetailPage(101), MallGoodDetailActivity.class);
        // The detail's tabs come with its data, so the wait covers both the tab count and the
        // second tab's title.
        Api.waitFor("the reviews' tab", () -> detail.DB.tabLayout.getTabCount() > 1 && "评价".equals(detail.DB.tabLayout.getTabAt(1).getText().toString()));
        texts = rows(detail.DB.recyclerView);
        assertTrue(texts, texts.contains("用户评价(1)") && texts.contains("奶粉很好冲，宝宝爱喝"));

        // the order's detail shows it under 查看评价; the list offers 追评
        MyOrderActivity orders = MallScreens.open(MallRouterProxy::goMyOrderPage, MyOrderActivity.class);
        // Row 13 is the goods row of 5004, the same order as the footer at row 14.
        tap(row(MallOrderJobsTest.list(orders, 0, 8), 13, R.id.rl_content));
        OrderDetailActivity reviewed = MallScreens.next(OrderDetailActivity.class);
        MallScreens.waitText(reviewed, "已评价");
        tap(reviewed.findViewById(R.id.tv_view_comment));
        ProductCommentActivity orderReviews = next(ProductCommentActivity.class);
        Api.waitFor("the order's review", () -> shown(orderReviews.findViewById(android.R.id.content)).contains("奶粉很好冲，宝宝爱喝"));

        // A freshly opened list shows that the button has turned into 追评.
        button = footerOf5004().findViewById(R.id.tv_bt2);
        assertEquals("追评", button.getText().toString());
        tap(button);
        MallAddCommentActivity append = next(MallAddCommentActivity.class);
        RecyclerView appended = append.findViewById(R.id.scomment_recyclew);
        Api.waitFor("the reviewed goods", () -> appended.getAdapter() != null && data(appended) == 1);
        ((EditText) row(appended, 0, R.id.edt_comment)).setText("喝了一个月，没有上火");
        tap(append.findViewById(R.id.tv_submit));
        Api.waitFor("the appended review sent", append::isFinishing);
        // saved was read before the append, and the test expects that same object to gain a second
        // part. The state therefore updates the review in place.
        assertEquals(2, saved.getJSONArray("parts").size());
        assertEquals(5, order.getIntValue("status"));
        MallCommentActivity again = MallScreens.open(() -> MallRouterProxy.goMallCommentPage("101"), MallCommentActivity.class);
        RecyclerView shownAgain = again.findViewById(R.id.mall_comment_recycle);
        Api.waitFor("the appended review shown", () -> data(shownAgain) == 1 && rows(shownAgain).contains("喝了一个月，没有上火"));
    }

    @Test
    public void aRefundIsAppliedForFromTheOrderFollowedWithAMessageAndCancelled() {
        // my orders, the paid order 5002's goods row, its detail's 申请退款, 仅退款
        MyOrderActivity orders = MallScreens.open(MallRouterProxy::goMyOrderPage, MyOrderActivity.class);
        // Row 4 is the goods row of the second order, 5002: 1 × 3 + 1.
        tap(row(MallOrderJobsTest.list(orders, 0, 8), 4, R.id.rl_content));
        OrderDetailActivity order = MallScreens.next(OrderDetailActivity.class);
        // waitText returns the view that shows the text, so the refund button is tapped once it
        // appears.
        TextView refund = MallScreens.waitText(order, "申请退款");
        tap(refund);
        RightChooseActivity choose = next(RightChooseActivity.class);
        tap(choose.findViewById(R.id.rl_only_refund));
        RightActivity write = next(RightActivity.class);
        EditText price = write.findViewById(R.id.edt_refund_price);
        // The form fills in the full refundable amount, 89.00, once the order's data arrives.
        Api.waitFor("the refundable amount", () -> "89.00".equals(price.getText().toString()));
        tap(write.findViewById(R.id.tv_submit_refund));
        // Submitting without a reason stops at a toast; the three requests already in the state
        // stay three.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertEquals(3, Api.state().list("mallafter", "rights").size());

        tap(write.findViewById(R.id.tv_refund_reason));
        // a reason that the unshipped goods' popup offers
        pick("拍错/多拍");
        ((EditText) write.findViewById(R.id.edt_refund_more)).setText("买重了");
        MallScreens.afterAntiShake();
        tap(write.findViewById(R.id.tv_submit_refund));
        Api.waitFor("the request sent", write::isFinishing);
        assertEquals("维权提交成功", ShadowToast.getTextOfLatestToast());
        // The new request is the fourth record. Its reason goes to the server as the string "1",
        // not as the text picked.
        JSONObject request = Api.state().list("mallafter", "rights").getJSONObject(3);
        assertEquals(5002, request.getIntValue("oid"));
        assertEquals("1", request.getString("reason"));
        assertEquals(89.0, request.getDoubleValue("return_amount"), 0.001);
        int reqId = request.getIntValue("req_id");

        // its progress from the after-sale list
        AfterMarketActivity refunds = MallScreens.open(MallRouterProxy::goAfterMarketPage, AfterMarketActivity.class);
        RecyclerView list = refunds.findViewById(R.id.recycleview);
        Api.waitFor("the user's two requests", () -> data(list) == 2);
        String texts = rows(list);
        // The new 仅退款 request is listed before the older 退货退款 one, and its amount is shown with
        // two decimals.
        assertTrue(texts, texts.indexOf("仅退款") < texts.indexOf("退货退款") && texts.contains("退款 ：¥89.00"));
        tap(row(list, 0, R.id.tv_extended_receipt));
        AfterMarketDetailActivity detail = next(AfterMarketDetailActivity.class);
        // The status is compared with the string resource, so a change to its wording does not
        // break the check.
        Api.waitFor("its progress", () -> shown(detail.findViewById(android.R.id.content)).contains(detail.getString(R.string.order_status_1)));
        assertTrue(shown(detail.findViewById(android.R.id.content)).contains("退款原因：拍错/多拍"));
        tap(detail.findViewById(R.id.rl_history_contract));
        RightActivity history = next(RightActivity.class);
        RecyclerView entries = history.findViewById(R.id.history_recycleview);
        Api.waitFor("its history", () -> data(entries) == 1);
        assertTrue(rows(entries).contains("发起了仅退款申请") && rows(entries).contains("拍错/多拍"));

        tap(history.findViewById(R.id.edt_negotiation));
        SubscribeMessageActivity message = next(SubscribeMessageActivity.class);
        ((EditText) message.findViewById(R.id.edt_more)).setText("请尽快处理");
        tap(message.findViewById(R.id.tv_submit_message));
        Api.waitFor("the message left", message::isFinishing);
        // entries belongs to the history screen, which is still open. It reloads after the message
        // screen finishes and shows two entries.
        Api.waitFor("the history with the message", () -> data(entries) == 2 && rows(entries).contains("请尽快处理"));

        // The cancel asks for confirmation in a dialog; tv_update_later confirms it, and the
        // request's status becomes "7".
        tap(detail.findViewById(R.id.tv_cancel_right));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_later));
        Api.waitFor("the request closed", () -> "7".equals(request(reqId).getString("status")));
    }

    /** 退货退款 for the received 5004: an amount above the refundable one is cleared, and submitting asks for one. */
    @Test
    public void aReturnWhoseAmountWasClearedAsksForAnAmountAndSendsNothing() {
        OrderDetailActivity order = MallScreens.open(() -> MallRouterProxy.goOrderDetailPage(5004), OrderDetailActivity.class);
        tap(MallScreens.waitText(order, "申请售后"));
        RightChooseActivity choose = next(RightChooseActivity.class);
        tap(choose.findViewById(R.id.rl_not_only_refund));
        RightActivity write = next(RightActivity.class);
        EditText price = write.findViewById(R.id.edt_refund_price);
        Api.waitFor("the refundable amount", () -> price.length() > 0);
        // An amount above the refundable one is cleared as it is typed, so the check runs at once
        // without waiting.
        price.setText("99999");
        assertEquals("", price.getText().toString());
        tap(write.findViewById(R.id.tv_refund_reason));
        pick("商品质量问题");
        MallScreens.afterAntiShake();
        tap(write.findViewById(R.id.tv_submit_refund));
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        // Nothing is sent: the form stays open and the state still holds its three requests.
        assertEquals(3, Api.state().list("mallafter", "rights").size());
    }

    @Test
    public void aSucceededRefundShowsItsRefundAndItsTimeline() {
        // Both ids are switched to user 2, because Api and the after-sale pages read the user from
        // different places.
        Api.signIn(2);
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication(), "GalteTra").put("UID", "2");
        AfterMarketActivity refunds = MallScreens.open(MallRouterProxy::goAfterMarketPage, AfterMarketActivity.class);
        RecyclerView list = refunds.findViewById(R.id.recycleview);
        Api.waitFor("the user's two requests", () -> data(list) == 2);
        tap(row(list, 0, R.id.tv_extended_receipt));
        AfterMarketDetailActivity detail = next(AfterMarketDetailActivity.class);
        Api.waitFor("the refund", () -> shown(detail.findViewById(android.R.id.content)).contains(detail.getString(R.string.order_status_6)));
        // The refund block is only shown for a refunded request, with the refund route, amount and
        // timeline steps.
        assertTrue(detail.findViewById(R.id.ll_refund).isShown());
        String texts = shown(detail.findViewById(R.id.ll_refund));
        assertTrue(texts, texts.contains("原路退回") && texts.contains("¥39.9|")
                && texts.contains("商家同意退款|银行受理|退款成功|"));
    }

    /** A goods' newest review on its detail: the reviewer's name stands in the name view, the review in the review view. */
    @Test
    public void theGoodsDetailShowsItsNewestReviewByItsReviewer() {
        // The review goes straight into the state before the page opens. Its images value is a
        // JSON string, not an array.
        JSONObject review = JSONObject.parseObject("{\"id\": 9901, \"user_id\": 1, \"order_id\": 5004, \"goods_id\": 101, \"star\": 5,"
                + " \"parts\": [{\"type\": \"first\", \"content\": \"奶粉很好冲，宝宝爱喝\", \"images\": \"[]\"}]}");
        Api.state().list("mallafter", "reviews").add(review);
        MallGoodDetailActivity detail = MallScreens.open(() -> MallRouterProxy.goMallGoodDetailPage(101), MallGoodDetailActivity.class);
        Api.waitFor("the review", () -> detail.DB.recyclerView.getAdapter() != null && rows(detail.DB.recyclerView).contains("奶粉很好冲，宝宝爱喝"));
        // Comparing view ids catches the name and the review text landing in each other's views.
        assertEquals(R.id.tv_user_name, MallScreens.text(detail.DB.recyclerView, "小雨妈妈").getId());
        assertEquals(R.id.tv_comment_content, MallScreens.text(detail.DB.recyclerView, "奶粉很好冲，宝宝爱喝").getId());
    }

    /** A return still waiting for the shop is changed from its detail: its count stepped up to the two ordered, and sent. */
    @Test
    public void aWaitingReturnIsChangedToBothPiecesOrdered() {
        // the return of 5005's diapers (one of two), still waiting for the shop, its goods received
        request(9301).put("status", "1");
        AfterMarketDetailActivity detail = MallScreens.open(() -> MallRouterProxy.goAfterMarketDetailPage(9301), AfterMarketDetailActivity.class);
        Api.waitFor("its progress", () -> shown(detail.findViewById(android.R.id.content)).contains(detail.getString(R.string.order_status_1)));
        // tv_edit opens the request's form again, filled in from the request.
        tap(detail.findViewById(R.id.tv_edit));
        RightActivity write = next(RightActivity.class);
        EditText price = write.findViewById(R.id.edt_refund_price);
        Api.waitFor("the refundable amount of one", () -> "89.00".equals(price.getText().toString()));
        tap(write.findViewById(R.id.btn_add));
        assertEquals("2", ((TextView) write.findViewById(R.id.tv_count_goods)).getText().toString());
        // Stepping the count from one to two doubles the refundable amount: 2 × 89.00 = 178.00.
        Api.waitFor("the refundable amount of two", () -> "178.00".equals(price.getText().toString()));
        MallScreens.afterAntiShake();
        tap(write.findViewById(R.id.tv_submit_refund));
        Api.waitFor("the change sent", write::isFinishing);
        assertEquals(2, request(9301).getIntValue("return_num"));
        assertEquals(178.0, request(9301).getDoubleValue("return_amount"), 0.001);
    }

    /** Turned, the negotiation history keeps one page in its container, not the restored one and a new one. */
    @Test
    public void theNegotiationHistoryStaysOnePageWhenRecreated() {
        MallRouterProxy.goRightPageById("negotiation", 9301);
        // Built from the Intent that the router started, so the type and the id 9301 reach the
        // screen.
        ActivityController<RightActivity> history = Robolectric.buildActivity(RightActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Recreating destroys the screen and rebuilds it from saved state, and the fragment
        // manager restores its fragment into the same container. Counting the fragments in
        // fragmentContent catches a second one added during create.
        history.recreate();
        assertEquals(1, history.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fragmentContent).count());
    }

    @Test
    public void anAgreedReturnIsSentBackAndItsParcelShown() {
        // In its fixture state, request 9301 has been agreed, and its detail shows the shop's
        // return address.
        AfterMarketDetailActivity detail = MallScreens.open(() -> MallRouterProxy.goAfterMarketDetailPage(9301), AfterMarketDetailActivity.class);
        Api.waitFor("the shop's return address", () -> shown(detail.findViewById(android.R.id.content)).contains("文一西路1000号"));
        tap(detail.findViewById(R.id.ll_more));
        RightActivity write = next(RightActivity.class);
        tap(write.findViewById(R.id.tv_express_selector));
        pick("顺丰快递");
        ((EditText) write.findViewById(R.id.edt_express_num)).setText("SF1234567890");
        tap(write.findViewById(R.id.tv_submit_express));
        Api.waitFor("the parcel sent", write::isFinishing);
        assertEquals("4", request(9301).getString("status"));
        // The picked courier reaches the server as a number, here 5, under return_delivery.
        assertEquals(5, request(9301).getJSONObject("return_delivery").getIntValue("company"));

        // A fresh detail screen reloads the request and shows the tracking number that was sent.
        AfterMarketDetailActivity sent = MallScreens.open(() -> MallRouterProxy.goAfterMarketDetailPage(9301), AfterMarketDetailActivity.class);
        Api.waitFor("the parcel on its way", () -> shown(sent.findViewById(android.R.id.content)).contains("快递单号 SF1234567890"));
    }
}
