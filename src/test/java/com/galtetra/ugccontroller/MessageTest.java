/*
 * Two tests of unread message counts as user 1. The first follows the Home tab's badge from 2 to 1
 * when one community message is opened, which starts its post screen, and then to hidden after
 * clearing unread, checking the stored read flags. The second checks that the mall tab's label
 * loses its count after all mall messages are read. Each step waits on visible text, because the
 * counts arrive through requests.
 */
package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.MainActivity;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugccontroller.home.HomeFragment;
import com.galtetra.ugccontroller.message.MallMessageFragment;
import com.galtetra.ugccontroller.message.MessageActivity;
import com.galtetra.ugccontroller.message.UgcMessageNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Community messages: the unread badge on the Home tab, the list behind its message entry; reading one (it opens its post), then all, lowers it. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void badgeFollowsReadingOneMessageWhichOpensItsPostThenAll() {
        Api.signIn(1);
        MainActivity main = Ugc.open(UgcRouterProxy::goMainDefault, MainActivity.class);
        HomeFragment home = Ugc.fragment(main, HomeFragment.class);
        View badge = home.getView().findViewById(R.id.tv_tab_red_point);
        // The badge shows the unread count as text, which is 2 at the start.
        Api.waitFor("the badge", () -> "2".equals(Ugc.text(home.getView(), R.id.tv_tab_red_point)));

        MessageActivity messages = Ugc.open(() -> Tap.tap(home.getView().findViewById(R.id.rl_message)), MessageActivity.class);
        UgcMessageNewFragment community = Ugc.fragment(messages, UgcMessageNewFragment.class);
        RecyclerView rows = community.getView().findViewById(R.id.rv_mall);
        Api.waitFor("the messages", () -> rows.getAdapter().getItemCount() >= 2);
        // The first row's message id, kept to check its stored read flag after the row is opened.
        String id = community.getListBeans().get(0).id;

        Ugc.open(() -> Tap.tap(Ugc.row(rows, 0, 0)), DynamicNewActivity.class);
        Api.waitFor("one read", () -> "1".equals(Ugc.text(home.getView(), R.id.tv_tab_red_point)));
        assertTrue(Ugc.item("messages", id).getBooleanValue("read"));
        // The opened row's count marker hides, while the still-unread second row keeps its own.
        assertEquals(View.GONE, Ugc.row(rows, 0, R.id.tv_count).getVisibility());
        assertEquals(View.VISIBLE, Ugc.row(rows, 1, R.id.tv_count).getVisibility());

        // After clearing, 701 and 702 are stored as read and 703 stays unread, which the last
        // assertion pins down.
        Tap.tap(community.getView().findViewById(R.id.tv_clear_unread));
        Api.waitFor("all read", () -> badge.getVisibility() == View.GONE);
        assertTrue(Ugc.item("messages", "701").getBooleanValue("read"));
        assertTrue(Ugc.item("messages", "702").getBooleanValue("read"));
        assertFalse(Ugc.item("messages", "703").getBooleanValue("read"));
    }

    @Test
    public void readingAllMallMessagesClearsTheMallTabsCount() {
        Api.signIn(1);
        MessageActivity messages = Ugc.open(UgcRouterProxy::goMessage, MessageActivity.class);
        // The mall tab, at index 1, shows its unread count in brackets, and it is opened while the
        // count is still there.
        Api.waitFor("the mall tab's count", () -> "商城消息(2)".equals(messages.DB.tabLayout.getTabAt(1).getText().toString()));
        Tap.tap(messages.DB.tabLayout.getTabAt(1).view);
        MallMessageFragment mall = Ugc.fragment(messages, MallMessageFragment.class);
        Api.waitFor("the mall messages", () -> ((RecyclerView) mall.getView().findViewById(R.id.rv_mall)).getAdapter().getItemCount() >= 3);

        Tap.tap(mall.getView().findViewById(R.id.tv_clear_unread));
        Api.waitFor("no mall count", () -> "商城消息".equals(messages.DB.tabLayout.getTabAt(1).getText().toString()));
        // Afterwards, message 9202 in the mallafter messages list is stored as read.
        assertTrue(apiserver.State.find(Api.state().list("mallafter", "messages"), "id", "9202").getBooleanValue("is_read"));
    }
}
