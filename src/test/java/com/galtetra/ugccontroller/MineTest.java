/*
 * A single walk through the Mine tab as user 1. The route opens the nickname editor with 2 and the
 * signature editor with 3, and each edit is checked in the stored account users once the editor
 * finishes. The main screen then shows the new name and lists one followed topic, which opens its
 * topic page. Its order, cart and coupon entries each start their mall screen. Last, a cached
 * sampler profile makes 去看看 start the sampling main page.
 */
package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;

import com.galtetra.host.Tap;
import com.galtetra.MainActivity;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.host.Api;
import com.galtetra.mall.activity.CouponActivity;
import com.galtetra.mall.activity.MallCartActivity;
import com.galtetra.mall.activity.MyOrderActivity;
import com.galtetra.sampleinspect.activity.SampleMainActivity;
import com.galtetra.ugccontroller.activity.ModifyInfoActivity;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;

import apiserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab signed in: its header, its followed topics, the nickname and signature editors (ModifyInfoActivity, as the settings open it), and its orders, cart and coupons. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Returns the class name of the next started activity, or null when none started. Each call
     * consumes one entry, so every tap needs its own call.
     */
    private static String started() {
        android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void nicknameAndSignatureEditsAreKeptAndTheMineTabShowsTheName() {
        Api.signIn(1);
        ModifyInfoActivity name = Ugc.open(() -> UgcRouterProxy.goModifyInfo(2, "小雨妈妈"), ModifyInfoActivity.class);
        name.DB.inputFirst.setText("小雨的妈妈");
        // Saves by tapping labelSecond; the editor finishing is taken as the save being done.
        Tap.tap(name.DB.labelSecond);
        Api.waitFor("the new name", name::isFinishing);
        assertEquals("小雨的妈妈", State.find(Api.state().list("account", "users"), "id", 1).getString("nickname"));

        ModifyInfoActivity signature = Ugc.open(() -> UgcRouterProxy.goModifyInfo(3, "记录小雨的成长"), ModifyInfoActivity.class);
        signature.DB.inputSecond.setText("今天也要加油");
        Tap.tap(signature.DB.labelSecond);
        Api.waitFor("the new signature", signature::isFinishing);
        assertEquals("今天也要加油", State.find(Api.state().list("account", "users"), "id", 1).getString("signature"));

        MainActivity main = Ugc.open(UgcRouterProxy::goMainDefault, MainActivity.class);
        Tap.tap(main.findViewById(R.id.tab_mine));
        // The name may show in either of two header views, so either one passes.
        Api.waitFor("the Mine tab's header", () -> Ugc.shows(main, R.id.tv_name, "小雨的妈妈") || Ugc.shows(main, R.id.tv_name_ceter, "小雨的妈妈"));

        // the topics the user follows
        androidx.recyclerview.widget.RecyclerView topics = main.findViewById(R.id.recycle_topic);
        // User 1 follows exactly one topic, and its page must show 辅食日记.
        Api.waitFor("the followed topic", () -> topics.getAdapter().getItemCount() == 1);
        TopicDetailActivity topic = Ugc.open(() -> Tap.tap(Ugc.row(topics, 0, 0)), TopicDetailActivity.class);
        Api.waitFor("the topic", () -> "辅食日记".equals(Ugc.text(topic, R.id.tv_topic_name)));

        // the mall's pages of the signed-in user
        Tap.tap(main.findViewById(R.id.ll_my_order));
        assertEquals(MyOrderActivity.class.getName(), started());
        Tap.tap(main.findViewById(R.id.ll_cart));
        assertEquals(MallCartActivity.class.getName(), started());
        Tap.tap(main.findViewById(R.id.ll_coupon));
        assertEquals(CouponActivity.class.getName(), started());

        // a sampler's 去看看 opens the sampling main page, not its intro
        com.galtetra.contententity.SampleEntity sampler = new com.galtetra.contententity.SampleEntity();
        // With user_grade 1 and the persistent SAMPLE value set to 1 in the cache, 去看看 goes to the
        // main sampling page.
        sampler.user_grade = 1;
        CacheManager.getInstance().putJson("SAMPLEJSON", sampler);
        CacheManager.getInstance().putPersistent("SAMPLE", 1);
        Tap.tap(main.findViewById(R.id.tv_go));
        assertEquals(SampleMainActivity.class.getName(), started());
    }
}
