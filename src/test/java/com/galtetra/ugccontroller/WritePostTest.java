/*
 * Runs the whole write-and-publish path against the state read through Api and Ugc.list. It opens
 * the home feed, opens topic 1's detail page and taps its add button to reach the editor. It then
 * types text, picks a person to mention, submits and refreshes the feed. The stored post and the
 * mention message are checked in the posts and messages lists. The feed adapter taken before
 * writing is checked again after the refresh. feed() must run first because it sets the main field
 * that the refresh step uses.
 */
package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.MainActivity;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;
import com.galtetra.ugccontroller.activity.WriteTopicActivity;
import com.galtetra.ugccontroller.home.HomeFirstPageFragment;
import com.galtetra.ugccontroller.home.HomeUgcAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Writing a post from a topic's page, with an @mention: it tops the feed. */
@RunWith(RobolectricTestRunner.class)
public class WritePostTest {

    /**
     * Set by feed(); the refresh step at the end reaches the home fragment through it.
     */
    private MainActivity main;

    private HomeUgcAdapter feed() {
        // Opens the main screen through the router call used for the default page.
        main = Ugc.open(UgcRouterProxy::goMainDefault, MainActivity.class);
        RecyclerView list = Ugc.fragment(main, HomeFirstPageFragment.class).getView().findViewById(R.id.ugc_home_recycle);
        HomeUgcAdapter adapter = (HomeUgcAdapter) list.getAdapter();
        // Waits for more than two feed rows and for cached user info, so the feed is loaded before
        // writing begins.
        Api.waitFor("the feed", () -> adapter.getData().size() > 2 && CacheManager.getInstance().getPersistent(Constants.userInfoKey) != null);
        return adapter;
    }

    @Test
    public void aPostWrittenOnATopicWithAMentionTopsTheFeed() {
        // User 1 is the expected author of the new post.
        Api.signIn(1);
        HomeUgcAdapter feed = feed();
        // Topic 1 is opened from the "首页" entry; its name loads asynchronously, hence the wait
        // below.
        TopicDetailActivity topic = Ugc.open(() -> UgcRouterProxy.goTopicDetail("首页", 1, 0), TopicDetailActivity.class);
        Api.waitFor("the topic", () -> "辅食日记".equals(Ugc.text(topic, R.id.tv_topic_name)));
        WriteTopicActivity editor = Ugc.open(() -> Tap.tap(topic.findViewById(R.id.add)), WriteTopicActivity.class);
        // The editor opened from the topic page carries that topic's name.
        assertEquals("辅食日记", editor.DB.tvSend.getText().toString());

        // The mention picked next is expected at the start of the stored content, ahead of this
        // text.
        editor.DB.editThink.setText("南瓜泥加一点米粉更顺滑 ");
        Tap.tap(editor.findViewById(R.id.iv_add_at));
        // The @ button opens the people picker as a dialog, which is the latest one shown.
        Dialog contacts = ShadowDialog.getLatestDialog();
        RecyclerView people = contacts.findViewById(R.id.rv_content);
        // The people list loads asynchronously; the second row is tapped, and the checks below
        // expect it to be user 2, "豆豆爸爸".
        Api.waitFor("the people one can mention", () -> people.getAdapter().getItemCount() >= 3);
        Tap.tap(Ugc.row(people, 1, 0));
        Tap.tap(editor.findViewById(R.id.tv_submit));
        // Once the list holds 13 posts, the new post is the last one, at index 12.
        Api.waitFor("the new post", () -> Ugc.list("posts").size() == 13);

        JSONObject post = Ugc.list("posts").getJSONObject(12);
        assertEquals(1, post.getIntValue("user_id"));
        assertEquals(1, post.getIntValue("topic_id"));
        assertTrue(post.getString("content").startsWith("@豆豆爸爸"));
        // Only the mentioned user, id 2, is recorded in user_array.
        assertEquals("[2]", post.getJSONArray("user_array").toJSONString());
        // The mention must also produce an AT_FEED message for user 2 whose feed_id is the new
        // post's id.
        assertTrue(Ugc.list("messages").stream().anyMatch(m -> ((JSONObject) m).getLongValue("user_id") == 2
                && "AT_FEED".equals(((JSONObject) m).getString("type"))
                && ((JSONObject) m).getJSONObject("content").getLongValue("feed_id") == post.getLongValue("id")));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) Ugc.fragment(main, HomeFirstPageFragment.class)
                .getView().findViewById(R.id.smartlayout)).autoRefresh();
        // After autoRefresh reloads the feed, the first normal dynamic row must be the new post;
        // rows of other types are skipped.
        Api.waitFor("the post on top of the feed", () -> feed.getData().stream()
                .filter(row -> row.getItemType() == HomeUgcAdapter.UiData.TYPE_DYNAMIC_NORMAL)
                .findFirst().map(row -> row.getId() == post.getIntValue("id")).orElse(false));

    }
}
