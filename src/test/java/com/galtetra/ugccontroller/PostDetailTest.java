/*
 * Robolectric tests that drive a post's detail screen, reached by its route or by a tap in the
 * home feed, and check both what the screen shows and what the server state's community lists hold
 * afterwards. The screen fills its lists after it loads, so nearly every step first waits for a
 * condition on the views or the state. The position and recommended helpers turn an entity id into
 * an adapter position by scanning the page adapter's data. The allComments helpers open post 104's
 * all-comments dialog, and shownReplies reads the reply list nested inside a comment's row.
 */
package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.galtetra.app.R;
import com.galtetra.contentcontroller.activity.PushActivity;
import com.galtetra.daddylabbaselibrary.text.span.CenteredImageSpan;
import com.galtetra.daddylabbaselibrary.view.RouteSpan;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.MainActivity;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;
import com.galtetra.ugccontroller.activity.UserInfoActivity;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugcentity.DynamicCommentEntity;
import com.galtetra.ugcentity.DynamicV2Entity;
import com.galtetra.ugcview.ugcadapter.CommentAllAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A post's page (DynamicNewActivity, from the home feed and as its route opens it): the post, its like, its comments and replies, deleting, its 推荐, a link in its text. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    /**
     * Runs before each test, so every test acts as user 1; the "one's own" comments, replies and
     * post, and the user_id 1 check on a new comment, rely on this.
     */
    @Before
    public void signedIn() {
        Api.signIn(1);
    }

    /**
     * Returns only once tv_content exists and has text, so callers can read the post's content at
     * once; a post that never loads fails here, which is why the missing-post test calls Ugc.open
     * itself.
     */
    private static DynamicNewActivity open(int postId) {
        DynamicNewActivity post = Ugc.open(() -> UgcRouterProxy.goDynamicNew("首页", postId, 0), DynamicNewActivity.class);
        // The null check must come first: Ugc.text casts and reads the view, so a tv_content not
        // yet inflated would throw instead of being waited for.
        Api.waitFor("the post " + postId, () -> post.findViewById(R.id.tv_content) != null && !Ugc.text(post, R.id.tv_content).isEmpty());
        return post;
    }

    /** Adapter position of a comment or reply on the page. */
    private static int position(RecyclerView list, long id) {
        // The cast only holds for the post page's recycleView; any other list throws
        // ClassCastException.
        DynamicNewActivity.DynamicNewAdapter adapter = (DynamicNewActivity.DynamicNewAdapter) list.getAdapter();
        List<?> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            // Both top-level comments and replies are matched by id; && binds tighter than ||, so
            // each instanceof guards its own cast, and if a comment and a reply shared an id the
            // first in data order would win.
            if (row instanceof DynamicCommentEntity.DataBean.AllCommentListBean && ((DynamicCommentEntity.DataBean.AllCommentListBean) row).id == id
                    || row instanceof DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean
                    && ((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) row).id == id) {
                // getData indexes leave out header views while RecyclerView positions count them:
                // data index 3 with one header gives position 4.
                return i + adapter.getHeaderLayoutCount();
            }
        }
        // -1 stands for "not on the page"; tests wait for >= 0 to know comments have loaded and
        // for < 0 to see a deletion reach the page.
        return -1;
    }

    /** Post 104's all-comments sheet, from the 查看全部评论 under the ten comments its page shows. */
    private static RecyclerView allComments() {
        return allComments(open(104));
    }

    private static RecyclerView allComments(DynamicNewActivity post) {
        RecyclerView list = Ugc.list(post, R.id.recycleView);
        // The link row is found relative to comment 207, so that comment has to be in the data
        // first.
        Api.waitFor("the comments", () -> position(list, 207) >= 0);
        // The 查看全部评论 link is the row right after comment 207, hence its position plus one.
        Tap.tap(Ugc.row(list, position(list, 207) + 1, R.id.tv_view_all_comment));
        // The dialog shown last is taken as the sheet, so nothing else may open a dialog between
        // the tap and this line.
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rv_content);
        // More than ten rows means the sheet has loaded beyond the ten comments the page shows.
        Api.waitFor("the all-comments sheet", () -> sheet.getAdapter().getItemCount() > 10);
        return sheet;
    }

    /** Whether the name of the sheet's row at that position carries the 作者 badge. */
    private static boolean badged(RecyclerView sheet, int row) {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the drawable to the
        // right of the name, where the badge is looked for.
        return ((TextView) Ugc.row(sheet, row, R.id.tv_name)).getCompoundDrawables()[2] != null;
    }

    @Test
    public void aCommentShowsThreeRepliesAndUnderMoreAnAllRepliesLinkThatOpensThemAll() {
        RecyclerView sheet = allComments();
        // Row 3 of the sheet is the reply that carries the all-replies link of its comment.
        Tap.tap(Ugc.row(sheet, 3, R.id.tv_all_response));
        RecyclerView replies = ShadowDialog.getLatestDialog().findViewById(R.id.rv_content);
        // The replies dialog lists the comment itself and then its replies, so four replies make
        // at least five items.
        Api.waitFor("the comment and its four replies", () -> replies.getAdapter().getItemCount() >= 5);
        assertEquals("回复小雨妈妈：好的，都带上", Ugc.text(Ugc.row(replies, 4, R.id.tv_content)));
        // Row 8 is a reply whose comment has no hidden replies, so it shows no link.
        assertEquals("回复小雨妈妈：好的", Ugc.text(Ugc.row(sheet, 8, R.id.tv_content)));
        assertFalse(Ugc.row(sheet, 8, R.id.tv_all_response).isShown());
    }

    @Test
    public void afterTheReplyAboveTheAllRepliesLinkIsDeletedTheLinkStillOpensAllReplies() {
        RecyclerView sheet = allComments();
        Ugc.row(sheet, 3, R.id.root).performLongClick(); // one's own reply 304, the third under comment 216 in row 0
        Ugc.clickText("删除");
        Ugc.clickText("确定");
        // Once the reply under it is gone, the link has to move up to the reply in row 2.
        Api.waitFor("the link on the reply above", () -> Ugc.row(sheet, 2, R.id.tv_all_response).isShown());
        Tap.tap(Ugc.row(sheet, 2, R.id.tv_all_response));
        RecyclerView replies = ShadowDialog.getLatestDialog().findViewById(R.id.rv_content);
        // The comment plus its three remaining replies make four items, and item 0 is the comment.
        Api.waitFor("the comment and its three replies", () -> replies.getAdapter().getItemCount() >= 4);
        assertEquals("爸爸带娃记得带够零食", Ugc.text(Ugc.row(replies, 0, R.id.tv_content)));
    }

    @Test
    public void aReplyWrittenInTheSheetUnderACommentWithTwoRepliesLeavesTheRowsBelowInOrder() {
        RecyclerView sheet = allComments();
        // The adapter's live data list, so its size follows removals and additions without being
        // fetched again.
        List<?> rows = ((CommentAllAdapter) sheet.getAdapter()).getData();
        // Taken before the deletion: the size falls to count - 1 and the new reply brings it back
        // to count, which shows exactly one row was added.
        int count = rows.size();
        Ugc.row(sheet, 7, R.id.root).performLongClick(); // one's own reply 307, the second under comment 215 in row 5
        Ugc.clickText("删除");
        Ugc.clickText("确定");
        Api.waitFor("the reply gone from the sheet", () -> Ugc.item("replies", 307) == null && rows.size() == count - 1);
        // Id 0 makes Ugc.row return the whole row view; tapping comment 215's row in row 5 opens
        // the reply box.
        Tap.tap(Ugc.row(sheet, 5, 0));
        Ugc.row(sheet, 12, 0); // the replies of comment 214 in view while one writes
        Ugc.send(R.id.edt_comment, R.id.fl_send, "我家也爱骑");
        Api.waitFor("the reply in the sheet", () -> rows.size() == count);
        // endsWith rather than equals because a reply's content can carry a "回复…：" prefix, as the
        // first test shows; row 11 still holding the same reply shows the rows below kept their
        // order.
        assertTrue(Ugc.text(Ugc.row(sheet, 11, R.id.tv_content)).endsWith("哪个科技馆？"));
        // Row 6 sits right under comment 215's row 5.
        assertTrue(Ugc.text(Ugc.row(sheet, 6, R.id.tv_content)).endsWith("我家也爱骑"));
    }

    /** The ids of the replies that a comment's row on the page lists. */
    private static List<Long> shownReplies(RecyclerView list, long comment) {
        List<Long> ids = new ArrayList<>();
        // The comment must be on the page, or Ugc.row fails its "no row" assertion.
        for (Object reply : ((BaseNodeAdapter) ((RecyclerView) Ugc.row(list, position(list, comment), R.id.listView)).getAdapter()).getData()) {
            ids.add((long) ((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) reply).id);
        }
        return ids;
    }

    @Test
    public void eachCommentsAllRepliesRowShowsAllItsRepliesOnceThenGoes() {
        DynamicNewActivity post = open(104);
        RecyclerView list = Ugc.list(post, R.id.recycleView);
        Api.waitFor("the comments", () -> position(list, 214) >= 0);
        for (long comment : new long[] {216, 214}) {
            // Each tap on a comment's ll_reply row shows more of its replies, and the loop ends
            // when that row is no longer shown.
            while (Ugc.row(list, position(list, comment), R.id.ll_reply).isShown()) {
                int shown = shownReplies(list, comment).size();
                // The page ignores a tap within 500 ms of its last one (disTime): a user waits that out.
                Api.waitFor("the page taking taps", () -> System.currentTimeMillis() - ReflectionHelpers.<Long>getField(post, "disTime") > 500);
                Tap.tap(Ugc.row(list, position(list, comment), R.id.ll_reply));
                // Waiting for the count to grow makes sure each tap actually loaded more replies
                // before the next one measures again.
                Api.waitFor("more replies of " + comment, () -> shownReplies(list, comment).size() > shown);
            }
            // The expected ids are taken from the state's replies of that comment in state order;
            // List equality checks order too, so each reply must show exactly once and in that
            // order.
            List<Long> all = new ArrayList<>();
            for (Object reply : Ugc.list("replies")) {
                if (((JSONObject) reply).getLongValue("comment_id") == comment) {
                    all.add(((JSONObject) reply).getLongValue("id"));
                }
            }
            assertEquals(all, shownReplies(list, comment));
        }
    }

    @Test
    public void thePostsAuthorIsBadgedAuthorAndAReaderIsNot() {
        RecyclerView sheet = allComments();
        // Row 0 is comment 216, by a reader.
        assertFalse(badged(sheet, 0));
        // Row 1 is a reply by the post's author.
        assertTrue(badged(sheet, 1));
    }

    @Test
    public void aReplyToACommentShowsUnderItAndOnesOwnCommentCanBeDeleted() {
        DynamicNewActivity post = open(101);
        RecyclerView list = Ugc.list(post, R.id.recycleView);
        Api.waitFor("the comments", () -> position(list, 201) >= 0);

        // Tapping comment 201's row opens the reply box for that comment.
        Tap.tap(Ugc.row(list, position(list, 201), R.id.rl_root));
        Ugc.send(R.id.edt_comment, R.id.tv_send, "谢谢提醒");
        // The bottom comment count reaching 4 shows that the reply was posted.
        Api.waitFor("the reply", () -> "4".equals(Ugc.text(Ugc.own(post, R.id.tv_comment_bottom))));
        // The newest reply is read as the last item of the state's replies list.
        JSONObject reply = Ugc.list("replies").getJSONObject(Ugc.list("replies").size() - 1);
        assertEquals(201, reply.getIntValue("comment_id"));
        assertEquals("REPLY_COMMENT", Ugc.list("messages").getJSONObject(Ugc.list("messages").size() - 1).getString("type"));

        // A long press on one's own comment opens the menu with 删除, and then a 确定 confirmation
        // dialog.
        Ugc.row(list, position(list, 202), R.id.rl_root).performLongClick();
        Ugc.clickText("删除");
        Ugc.clickText("确定");
        // The state is checked first and then the page, so a failure shows which of the two the
        // deletion did not reach.
        Api.waitFor("the deletion", () -> Ugc.item("comments", 202) == null);
        Api.waitFor("the comment gone from the page", () -> position(list, 202) < 0);
    }

    @Test
    public void aPostOpenedFromTheHomeFeedShowsItsAuthorAndTextAndItsLikeStays() {
        MainActivity main = Ugc.home();
        RecyclerView feed = Ugc.feed(main);
        int row = Ugc.feedRow(feed, post -> post.getId() == 110);
        DynamicNewActivity post = Ugc.open(() -> Tap.tap(Ugc.row(feed, row, R.id.root)), DynamicNewActivity.class);
        Api.waitFor("the post", () -> post.findViewById(R.id.tv_content) != null && !Ugc.text(post, R.id.tv_content).isEmpty());
        assertEquals("带娃出门必备清单，收藏起来。", Ugc.text(post, R.id.tv_content));
        assertTrue(Ugc.shows(post, R.id.tv_name_1, "豆豆爸爸"));
        // With no likes the like button reads 喜欢; after the tap it reads the count instead.
        assertEquals("喜欢", Ugc.text(Ugc.own(post, R.id.tv_like_bottom)));

        Tap.tap(Ugc.own(post, R.id.tv_like_bottom));
        Api.waitFor("the like", () -> "1".equals(Ugc.text(Ugc.own(post, R.id.tv_like_bottom))));
        assertTrue(Ugc.holds("posts", 110, "likes", 1));
    }

    @Test
    public void onesOwnCommentDeletedInTheAllCommentsSheetGoesFromThePageToo() {
        DynamicNewActivity post = open(104);
        RecyclerView list = Ugc.list(post, R.id.recycleView);
        RecyclerView sheet = allComments(post);
        List<?> rows = ((CommentAllAdapter) sheet.getAdapter()).getData();
        // The type filter keeps a reply that happens to share id 207 from matching; getAsInt
        // throws if comment 207 is not in the sheet.
        int row = java.util.stream.IntStream.range(0, rows.size()).filter(i -> ((CommentAllAdapter.MyNode) rows.get(i)).getType()
                == CommentAllAdapter.MyNode.TYPE_FIRST_COMMENT && ((CommentAllAdapter.MyNode) rows.get(i)).getId() == 207).findFirst().getAsInt();

        Ugc.row(sheet, row, R.id.root).performLongClick();
        Ugc.clickText("删除");
        Ugc.clickText("确定");
        Api.waitFor("the deletion", () -> Ugc.item("comments", 207) == null);
        Api.waitFor("the comment gone from the page", () -> position(list, 207) < 0);
    }

    @Test
    public void onesOwnReplyDeletedInTheAllCommentsSheetGoesFromItsCommentOnThePage() {
        DynamicNewActivity post = open(104);
        RecyclerView list = Ugc.list(post, R.id.recycleView);
        RecyclerView sheet = allComments(post);
        // Checking that reply 307 is shown beforehand proves that its later absence comes from the
        // deletion.
        assertTrue(shownReplies(list, 215).contains(307L));
        List<?> rows = ((CommentAllAdapter) sheet.getAdapter()).getData();
        int row = java.util.stream.IntStream.range(0, rows.size()).filter(i -> ((CommentAllAdapter.MyNode) rows.get(i)).getType()
                == CommentAllAdapter.MyNode.TYPE_SECOND_COMMENT && ((CommentAllAdapter.MyNode) rows.get(i)).getId() == 307).findFirst().getAsInt();

        Ugc.row(sheet, row, R.id.root).performLongClick();
        Ugc.clickText("删除");
        Ugc.clickText("确定");
        Api.waitFor("the deletion", () -> Ugc.item("replies", 307) == null);
        Api.waitFor("the reply gone from its comment on the page", () -> !shownReplies(list, 215).contains(307L));
    }

    @Test
    public void aReplyWrittenInTheAllCommentsSheetShowsUnderItsCommentOnThePage() {
        DynamicNewActivity post = open(104);
        RecyclerView list = Ugc.list(post, R.id.recycleView);
        RecyclerView sheet = allComments(post);
        List<?> rows = ((CommentAllAdapter) sheet.getAdapter()).getData();
        int row = java.util.stream.IntStream.range(0, rows.size()).filter(i -> ((CommentAllAdapter.MyNode) rows.get(i)).getType()
                == CommentAllAdapter.MyNode.TYPE_FIRST_COMMENT && ((CommentAllAdapter.MyNode) rows.get(i)).getId() == 207).findFirst().getAsInt();

        Tap.tap(Ugc.row(sheet, row, 0));
        Ugc.send(R.id.edt_comment, R.id.fl_send, "郊野公园在哪里？");
        // The reply is known to be saved once the last reply in the state carries the typed text;
        // its id is then read from that same item.
        Api.waitFor("the reply", () -> "郊野公园在哪里？".equals(Ugc.list("replies").getJSONObject(Ugc.list("replies").size() - 1).getString("content")));
        long reply = Ugc.list("replies").getJSONObject(Ugc.list("replies").size() - 1).getLongValue("id");
        Api.waitFor("the reply under its comment on the page", () -> shownReplies(list, 207).contains(reply));
    }

    @Test
    public void aLikedCommentStillShowsLikedWhenItsRowIsDrawnAgain() {
        DynamicNewActivity post = open(101);
        RecyclerView list = Ugc.list(post, R.id.recycleView);
        Api.waitFor("the comments", () -> position(list, 202) >= 0);
        Tap.tap(Ugc.row(list, position(list, 202), R.id.tv_zan));
        // Both checks are needed: the state shows the like was saved, and isSelected shows that
        // the row drew it.
        Api.waitFor("the like", () -> Ugc.holds("comments", 202, "likes", 1) && Ugc.row(list, position(list, 202), R.id.tv_zan).isSelected());
        // Drains the main looper so the like's own updates are done before the row is bound again.
        Ugc.idle();
        // as when the row scrolls out of view and back
        list.getAdapter().notifyItemChanged(position(list, 202));
        assertTrue(Ugc.row(list, position(list, 202), R.id.tv_zan).isSelected());
    }

    @Test
    public void anEmptyCommentIsRefusedThenACommentIsAddedToThePostAndStays() {
        DynamicNewActivity post = open(102);
        // Post 102 starts with one comment.
        Api.waitFor("the comments", () -> "1".equals(Ugc.text(Ugc.own(post, R.id.tv_comment_bottom))));

        int comments = Ugc.list("comments").size();
        Tap.tap(Ugc.own(post, R.id.edt_comment));
        // Sending with the box left empty.
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        // The refused send must not add anything to the state.
        assertEquals(comments, Ugc.list("comments").size());

        Tap.tap(Ugc.own(post, R.id.edt_comment));
        Ugc.send(R.id.edt_comment, R.id.tv_send, "我家也用第二款");
        Api.waitFor("the new comment", () -> "2".equals(Ugc.text(Ugc.own(post, R.id.tv_comment_bottom))));
        JSONObject mine = Ugc.list("comments").getJSONObject(Ugc.list("comments").size() - 1);
        assertEquals("我家也用第二款", mine.getString("content"));
        // User 1 is the account signed in by the @Before method.
        assertEquals(1, mine.getIntValue("user_id"));

        DynamicNewActivity again = open(102);
        // A fresh screen reading 2 shows the comment was kept by the server, not only drawn on the
        // first screen.
        Api.waitFor("the comment kept", () -> "2".equals(Ugc.text(Ugc.own(again, R.id.tv_comment_bottom))));
    }

    @Test
    public void anotherUsersCommentIsReportedWithAReasonAndWords() {
        DynamicNewActivity post = open(101);
        RecyclerView list = Ugc.list(post, R.id.recycleView);
        Api.waitFor("the comments", () -> position(list, 201) >= 0);

        Ugc.row(list, position(list, 201), R.id.rl_root).performLongClick();
        Ugc.clickText("举报");
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_report_select);
        // Exactly five reasons are expected before one is picked.
        Api.waitFor("the reasons", () -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() == 5);
        // Row 2, the third reason, is recorded below as reasonId 3.
        Tap.tap(Ugc.row(reasons, 2, 0));
        Dialog detail = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) detail.findViewById(R.id.edt_content)).setText("说话带脏字");
        Tap.tap(detail.findViewById(R.id.tv_submit));
        // Reports are kept under the state's "account" part rather than "community".
        Api.waitFor("the report", () -> Api.state().list("account", "reports").size() == 1);
        JSONObject report = Api.state().list("account", "reports").getJSONObject(0);
        assertEquals(3, report.getIntValue("reasonId"));
        assertEquals("说话带脏字", report.getString("content"));
    }

    @Test
    public void anAuthorDeletesTheirOwnPost() {
        DynamicNewActivity post = open(112);
        // Ugc.own picks the view that has a click listener, so this waits until the screen has
        // wired up its delete link.
        Api.waitFor("the delete link", () -> Ugc.own(post, R.id.tv_delete).hasOnClickListeners());
        Tap.tap(Ugc.own(post, R.id.tv_delete));
        Ugc.clickText("确定");
        Api.waitFor("the deletion", post::isFinishing);
        assertEquals("删除动态成功", ShadowToast.getTextOfLatestToast());
        assertNull(Ugc.item("posts", 112));
    }

    @Test
    public void aPostTheServerNoLongerHasIsRefusedWithItsMessageAndTheScreenCloses() {
        // Post 999 is not in the state, so the open helper would wait forever for content; the
        // screen is opened directly instead.
        DynamicNewActivity post = Ugc.open(() -> UgcRouterProxy.goDynamicNew("首页", 999, 0), DynamicNewActivity.class);
        Api.waitFor("the refusal", () -> post.isFinishing());
        assertEquals("动态不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    /** Adapter position of a recommended post on the page. */
    private static int recommended(RecyclerView list, long id) {
        DynamicNewActivity.DynamicNewAdapter adapter = (DynamicNewActivity.DynamicNewAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object row = adapter.getData().get(i);
            // Only recommendation rows are matched; the +header offset works as in position().
            if (row instanceof DynamicV2Entity.RecommendFeedBean && ((DynamicV2Entity.RecommendFeedBean) row).id == id) {
                return i + adapter.getHeaderLayoutCount();
            }
        }
        return -1;
    }

    @Test
    public void aPostRecommendsOthersOfItsTopicFirstWhichOpenFollowTheirTopicAndOpenTheirAuthor() {
        DynamicNewActivity post = open(110);
        RecyclerView list = Ugc.list(post, R.id.recycleView);
        // Post 104 is recommended first because it shares post 110's topic.
        Api.waitFor("the recommended posts", () -> recommended(list, 104) >= 0);
        int first = recommended(list, 104);
        // The row before the first recommendation is the 推荐 heading.
        assertTrue(Ugc.row(list, first - 1, R.id.tv_recommand).isShown());
        assertEquals(first + 1, recommended(list, 112));
        assertEquals(first + 2, recommended(list, 111));
        assertEquals("有没有爸爸一起带娃的？周末去哪里玩比较好？", Ugc.text(Ugc.row(list, first, R.id.tv_title)));
        assertEquals("周末去哪儿", Ugc.text(Ugc.row(list, first, R.id.tv_topic_name)));

        // Ugc.open consumes the next started intent, so each open here takes the screen started by
        // its own tap, in order.
        DynamicNewActivity other = Ugc.open(() -> Tap.tap(Ugc.row(list, first, R.id.root)), DynamicNewActivity.class);
        Api.waitFor("the recommended post", () -> other.findViewById(R.id.tv_content) != null
                && "有没有爸爸一起带娃的？周末去哪里玩比较好？".equals(Ugc.text(other, R.id.tv_content)));
        Ugc.open(() -> Tap.tap(Ugc.row(list, first, R.id.ll_detail)), UserInfoActivity.class);
        Tap.tap(Ugc.row(list, first, R.id.tv_focus));
        // User 1 is added to topic 3's subscribers.
        Api.waitFor("the topic followed", () -> Ugc.holds("topics", 3, "subscribers", 1));
        // Only the 关注 part goes: the topic's name stays and opens its topic.
        Api.waitFor("the 关注 part gone", () -> !Ugc.row(list, first, R.id.tv_focus).isShown());
        TopicDetailActivity topic = Ugc.open(() -> Tap.tap(Ugc.row(list, first, R.id.ll_topic)), TopicDetailActivity.class);
        Api.waitFor("its topic", () -> "周末去哪儿".equals(Ugc.text(topic, R.id.tv_topic_name)));
    }

    @Test
    public void aLinkInAPostsTextShowsWithItsIconAndATapOpensItsPage() {
        DynamicNewActivity post = open(108);
        TextView text = (TextView) Ugc.own(post, R.id.tv_content);
        // The span exists only once the content has been parsed into a Spanned, so this waits for
        // exactly one link.
        Api.waitFor("the link", () -> links(text).length == 1);
        Spanned shown = (Spanned) text.getText();
        int start = shown.getSpanStart(links(text)[0]);
        assertEquals("每日科普", shown.subSequence(start, shown.getSpanEnd(links(text)[0])).toString());
        // The single CenteredImageSpan covering the character before the link is its icon.
        assertEquals(1, shown.getSpans(start - 1, start, CenteredImageSpan.class).length);
        Ugc.open(() -> tapAt(text, start), PushActivity.class);
    }

    private static RouteSpan[] links(TextView text) {
        // Plain text, as it is before the content loads, yields an empty array, so waiting on it
        // keeps polling instead of failing on a cast.
        return text.getText() instanceof Spanned ? ((Spanned) text.getText()).getSpans(0, text.length(), RouteSpan.class) : new RouteSpan[0];
    }

    /** A finger on the text's character at that offset, down then up (a link in a text takes touches, not clicks). */
    private static void tapAt(TextView text, int offset) {
        // getLayout is null until the TextView has been laid out, and the coordinates below need
        // it.
        assertTrue("the text is not shown", text.isShown() && text.getLayout() != null);
        int line = text.getLayout().getLineForOffset(offset);
        // x is the midpoint of the character's left and right edges plus the left padding, because
        // Layout coordinates start inside the padding; with edges 40 and 60 and padding 10 this
        // gives 60.
        float x = text.getTotalPaddingLeft() + (text.getLayout().getPrimaryHorizontal(offset) + text.getLayout().getPrimaryHorizontal(offset + 1)) / 2;
        // y is the middle of the line plus the top padding: a line from 0 to 50 under padding 8
        // gives 33.
        float y = text.getTotalPaddingTop() + (text.getLayout().getLineTop(line) + text.getLayout().getLineBottom(line)) / 2f;
        // Both events share one time, making a single tap with no duration; the link reacts on the
        // up event over its span.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            text.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }
}
