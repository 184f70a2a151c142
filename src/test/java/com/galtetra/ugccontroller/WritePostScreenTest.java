/*
 * Runs WriteTopicActivity under Robolectric along two entry paths: built straight from an intent
 * that carries the bottom-tab extras, and started through WriteTopicActivity.launch, whose started
 * intent is read back from the application and then made into a live activity. The second test
 * also plays out the topic-chooser round trip by hand. It builds TopicChooseActivity from the
 * recorded for-result intent and passes its result back into the editor. Each test clears
 * CacheManager first, and the main looper is idled after each setup so that posted work finishes
 * before taps and assertions.
 */
package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.dialog.SubmitManager;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.ugccontroller.activity.TopicChooseActivity;
import com.galtetra.ugccontroller.activity.WriteTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The write-post screen as UgcRouterProxy.goWriteFeedPage opens it (bottom tab entry, no topic):
 * with neither text nor media, publishing is refused with a toast and nothing is submitted. And as
 * TopicDetailActivity opens it through WriteTopicActivity.launch (signed in only): the topic shows,
 * can be removed, and another is chosen from the topic chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class WritePostScreenTest {

    @Test
    public void anEmptyPostIsRefusedBeforeAnyRequest() {
        // Starts from an empty cache so that state stored by an earlier test cannot change what
        // the screen does.
        CacheManager.getInstance().clear();
        // Built by hand with the extras the bottom-tab entry passes; topicId 0 means no topic, so
        // the editor opens without one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteTopicActivity.class)
                .putExtra("trackEntry", "底部导航").putExtra("topicId", 0);
        WriteTopicActivity editor = Robolectric.buildActivity(WriteTopicActivity.class, intent).setup().get();
        // Runs work that the activity posted during setup before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing has been typed or picked, so the submit tap finds both an empty text and no
        // media.
        Tap.tap(editor.findViewById(R.id.tv_submit));

        assertEquals("动态内容不能为空哦", ShadowToast.getTextOfLatestToast());
        // SubmitManager is still idle, which shows the refusal came before any submission began.
        assertFalse(SubmitManager.getInstance().isSubmitting());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void writingFromATopicNeedsSignInThenShowsTheTopicUntilRemovedThenAnotherIsChosen() {
        CacheManager.getInstance().clear();
        // Signed out after the clear, so this launch must start nothing; the arguments match the
        // later signed-in call, so only sign-in differs between the two.
        WriteTopicActivity.launch(3, "", "辅食", "", true, "话题详情页");
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the intent it returns, so the later read sees only
        // the second launch's intent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Api.signIn(1);
        WriteTopicActivity.launch(3, "", "辅食", "", true, "话题详情页");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        // Robolectric records started activities without running them, so the editor is built from
        // the recorded intent to check what launch put into it.
        WriteTopicActivity editor = Robolectric.buildActivity(WriteTopicActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The topic name passed to launch shows in tvSend in place of the chooser prompt, and
        // llTop is visible.
        assertEquals("辅食", editor.DB.tvSend.getText().toString());
        assertEquals(View.VISIBLE, editor.DB.llTop.getVisibility());

        // Removing the topic brings back the prompt text "选择话题" and hides llTop.
        Tap.tap(editor.findViewById(R.id.img_close));
        assertEquals("选择话题", editor.DB.tvSend.getText().toString());
        assertEquals(View.GONE, editor.DB.llTop.getVisibility());

        Tap.tap(editor.findViewById(R.id.tv_select_topic));
        // Keeps the intent and request code the editor used, which are needed both to build the
        // chooser and to return its result.
        ShadowActivity.IntentForResult choosing = shadowOf(editor).getNextStartedActivityForResult();
        TopicChooseActivity chooser = Robolectric.buildActivity(TopicChooseActivity.class, choosing.intent).setup().get();
        RecyclerView topics = chooser.findViewById(R.id.topic_recycle);
        // Topics load asynchronously, so at least three rows are awaited before the second row is
        // tapped.
        Api.waitFor("the topics", () -> topics.getAdapter().getItemCount() >= 3);
        Tap.tap(Ugc.row(topics, 1, R.id.ll_topic));
        // A pick closes the chooser at once.
        assertTrue(chooser.isFinishing());
        // Results are not carried between activities here, so the chooser's result code and intent
        // are handed to the editor, matched to its request through the recorded intent.
        shadowOf(editor).receiveResult(choosing.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The topic in the chooser's second row, "好物测评", replaces the prompt, and llTop shows
        // again.
        assertEquals("好物测评", editor.DB.tvSend.getText().toString());
        assertEquals(View.VISIBLE, editor.DB.llTop.getVisibility());
    }
}
