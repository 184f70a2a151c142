/*
 * Robolectric tests of topics: reaching the topic list from a home banner, filtering it by a word
 * and closing the filter, opening one topic with its posts and subscribing to it. The second test
 * checks that a post's comment count on its topic's page matches the count on the post's own page.
 * Subscribing is checked against the state's topics list, before and after the tap.
 */
package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.app.R;
import com.galtetra.MainActivity;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.ugccontroller.activity.TopicChooseActivity;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugccontroller.home.HomeUgcAdapter;

import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Topics: the list (from the home banner that links to it), one topic with its posts, subscribing to it; a post's comment count there. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Test
    public void homeBannerLeadsToTheTopicListThenToATopicWithItsPostsWhichOneSubscribesTo() {
        // User 2 does not yet subscribe to topic 1, as checked below.
        Api.signIn(2);
        MainActivity main = Ugc.home();
        TopicChooseActivity topics = Ugc.open(() -> Tap.tap(Ugc.banner(main, "热门话题")), TopicChooseActivity.class);
        RecyclerView rows = topics.findViewById(R.id.topic_recycle);
        Api.waitFor("the topics", () -> rows.getAdapter().getItemCount() >= 3);

        ((EditText) topics.findViewById(R.id.edt_comment)).setText("好物");
        Tap.tap(topics.findViewById(R.id.tv_search));
        // Only one topic matches "好物".
        Api.waitFor("the topics that match", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        // Closing the search brings back all three topics.
        Tap.tap(topics.findViewById(R.id.img_close));
        Api.waitFor("all topics again", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 3);

        TopicDetailActivity topic = Ugc.open(() -> Tap.tap(Ugc.row(rows, 0, R.id.ll_topic)), TopicDetailActivity.class);
        Api.waitFor("the topic", () -> "辅食日记".equals(Ugc.text(topic, R.id.tv_topic_name)));
        // 辅食日记 shows a count of four posts and an unsubscribed 关注 label.
        assertEquals("4条动态", Ugc.text(topic, R.id.tv_topic_count));
        assertEquals("关注", Ugc.text(topic, R.id.tv_subscribe));
        // Header rows can repeat the id, so the first match in tree order is taken; it is looked
        // up once, before the wait, and if it is null the wait's condition stays false instead of
        // throwing.
        RecyclerView posts = Ugc.views(topic, R.id.hot_topic_recycle).isEmpty() ? null
                : (RecyclerView) Ugc.views(topic, R.id.hot_topic_recycle).get(0);
        Api.waitFor("the topic's posts", () -> posts != null && posts.getAdapter().getItemCount() >= 4);

        assertFalse(Ugc.holds("topics", 1, "subscribers", 2));
        Tap.tap(topic.findViewById(R.id.tv_subscribe));
        Api.waitFor("the subscription", () -> "已关注".equals(Ugc.text(topic, R.id.tv_subscribe)));
        // Holding user 2 now shows that the tap added the subscription.
        assertTrue(Ugc.holds("topics", 1, "subscribers", 2));
    }

    @Test
    public void aPostsCommentCountOnItsTopicsPageIsTheOneItsPageShows() {
        Api.signIn(1);
        TopicDetailActivity topic = Ugc.open(() -> UgcRouterProxy.goTopicDetail("话题", 3, 0), TopicDetailActivity.class);
        // Any list with that id may be the one that gets filled, so the wait accepts any of them
        // that holds at least two posts.
        Api.waitFor("the topic's posts", () -> Ugc.views(topic, R.id.hot_topic_recycle).stream()
                .anyMatch(list -> ((RecyclerView) list).getAdapter().getItemCount() >= 2));
        RecyclerView posts = (RecyclerView) Ugc.views(topic, R.id.hot_topic_recycle).get(0);
        List<HomeUgcAdapter.UiData> rows = ((HomeUgcAdapter) posts.getAdapter()).getData();
        int row = IntStream.range(0, rows.size()).filter(i -> rows.get(i).getId() == 104).findFirst().getAsInt();
        // Post 104's count of 30 on the topic's row has to match the count at the bottom of the
        // post's own page.
        assertEquals("30", Ugc.text(Ugc.row(posts, row, R.id.tv_comment_count)));
        DynamicNewActivity post = Ugc.open(() -> Tap.tap(Ugc.row(posts, row, R.id.root)), DynamicNewActivity.class);
        Api.waitFor("the post's count", () -> "30".equals(Ugc.text(Ugc.own(post, R.id.tv_comment_bottom))));
    }
}
