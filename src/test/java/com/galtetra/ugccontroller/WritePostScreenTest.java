package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.dialog.SubmitManager;
import com.galtetra.ugccontroller.activity.WriteTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The write-post screen as UgcRouterProxy.goWriteFeedPage opens it (bottom tab entry, no topic):
 * with neither text nor media, publishing is refused with a toast and nothing is submitted. And as
 * TopicDetailActivity opens it through WriteTopicActivity.launch (signed in only): the topic shows
 * and can be removed.
 */
@RunWith(RobolectricTestRunner.class)
public class WritePostScreenTest {

    @Test
    public void anEmptyPostIsRefusedBeforeAnyRequest() {
        CacheManager.getInstance().clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteTopicActivity.class)
                .putExtra("trackEntry", "底部导航").putExtra("topicId", 0);
        WriteTopicActivity editor = Robolectric.buildActivity(WriteTopicActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("动态内容不能为空哦", ShadowToast.getTextOfLatestToast());
        assertFalse(SubmitManager.getInstance().isSubmitting());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void writingFromATopicNeedsSignInThenShowsTheTopicUntilRemoved() {
        CacheManager.getInstance().clear();
        WriteTopicActivity.launch(3, "", "辅食", "", true, "话题详情页");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        CacheManager.getInstance().putPersistent("TOKEN", "token");
        WriteTopicActivity.launch(3, "", "辅食", "", true, "话题详情页");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        WriteTopicActivity editor = Robolectric.buildActivity(WriteTopicActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("辅食", editor.DB.tvSend.getText().toString());
        assertEquals(View.VISIBLE, editor.DB.llTop.getVisibility());

        editor.findViewById(R.id.img_close).performClick();
        assertEquals("选择话题", editor.DB.tvSend.getText().toString());
        assertEquals(View.GONE, editor.DB.llTop.getVisibility());
    }
}
