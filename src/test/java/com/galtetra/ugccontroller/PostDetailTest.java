package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugcentity.DynamicCommentEntity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A post's page (DynamicNewActivity, as the feed opens it): the post, its like, its comments and replies. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    @Before
    public void signedIn() {
        Api.signIn(1);
    }

    private static DynamicNewActivity open(int postId) {
        DynamicNewActivity post = Ugc.open(() -> UgcRouterProxy.goDynamicNew("首页", postId, 0), DynamicNewActivity.class);
        Api.waitFor("the post " + postId, () -> !Ugc.text(post, R.id.tv_content).isEmpty() && !Ugc.text(Ugc.own(post, R.id.tv_like_bottom)).isEmpty());
        return post;
    }

    @Test
    public void postShowsItsAuthorAndTextAndItsLikeStays() {
        DynamicNewActivity post = open(101);
        assertEquals("宝宝六个月了，第一次吃米粉，吃了小半碗，开心！", Ugc.text(post, R.id.tv_content));
        assertTrue(Ugc.shows(post, R.id.tv_name, "豆豆爸爸"));
        assertEquals("1", Ugc.text(Ugc.own(post, R.id.tv_like_bottom)));

        Ugc.own(post, R.id.tv_like_bottom).performClick();
        Api.waitFor("the like", () -> "2".equals(Ugc.text(Ugc.own(post, R.id.tv_like_bottom))));
        assertTrue(Ugc.holds("posts", 101, "likes", 1));
        assertEquals(2, Ugc.item("posts", 101).getJSONArray("likes").size());
    }

    @Test
    public void aCommentIsAddedToThePostAndStays() {
        DynamicNewActivity post = open(102);
        Api.waitFor("the comments", () -> "1".equals(Ugc.text(Ugc.own(post, R.id.tv_comment_bottom))));

        Ugc.own(post, R.id.edt_comment).performClick();
        Ugc.send(R.id.edt_comment, R.id.tv_send, "我家也用第二款");
        Api.waitFor("the new comment", () -> "2".equals(Ugc.text(Ugc.own(post, R.id.tv_comment_bottom))));
        JSONObject mine = Ugc.list("comments").getJSONObject(Ugc.list("comments").size() - 1);
        assertEquals("我家也用第二款", mine.getString("content"));
        assertEquals(1, mine.getIntValue("user_id"));

        assertEquals("2", Ugc.text(Ugc.own(open(102), R.id.tv_comment_bottom)));
    }

    @Test
    public void aPostTheServerNoLongerHasIsRefusedWithItsMessageAndTheScreenCloses() {
        DynamicNewActivity post = Ugc.open(() -> UgcRouterProxy.goDynamicNew("首页", 999, 0), DynamicNewActivity.class);
        Api.waitFor("the refusal", () -> post.isFinishing());
        assertEquals("动态不存在或已删除", ShadowToast.getTextOfLatestToast());
    }
}
