package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galtetra.ugccontroller.message.MessageActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message screen as UgcRouterProxy.goMessage opens it: community and mall tabs. Requests fail
 * here (no network); the tabs must still show.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScreenTest {

    @Test
    public void messagesShowCommunityAndMallTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = messages.DB.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("互动消息", tabs.getTabAt(0).getText().toString());
        assertEquals("商城消息", tabs.getTabAt(1).getText().toString());
    }
}
