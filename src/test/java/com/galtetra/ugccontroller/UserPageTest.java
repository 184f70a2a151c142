package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.mallentity.CommonUserEntity;
import com.galtetra.ugccontroller.activity.MyFansActivity;
import com.galtetra.ugccontroller.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Another user's page (UserInfoActivity, as a post's author link opens it): the header, its counts, follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    @Test
    public void followingFromAnotherUsersPageChangesTheirFans() {
        Api.signIn(2);
        UserInfoActivity page = Ugc.open(() -> UgcRouterProxy.goUserInfo(3, 0), UserInfoActivity.class);
        Api.waitFor("the header", () -> "1 粉丝".equals(page.DB.layoutUserinfoOpen.tvFensi.getText().toString()));
        assertEquals("测评君", page.DB.layoutUserinfoOpen.tvName.getText().toString());
        assertEquals("关注", page.DB.layoutUserinfoOpen.tvEdit.getText().toString());

        page.DB.layoutUserinfoOpen.tvEdit.performClick();
        Api.waitFor("followed", () -> "已关注".equals(page.DB.layoutUserinfoOpen.tvEdit.getText().toString()));
        assertTrue(follows(2, 3));
        MyFansActivity fans = Ugc.open(() -> page.DB.layoutUserinfoOpen.tvFensi.performClick(), MyFansActivity.class);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) Ugc.list(fans, R.id.recycle_subscribe).getAdapter();
        Api.waitFor("two fans", () -> rows.getData().size() == 2);
        assertTrue(rows.getData().stream().anyMatch(row -> ((CommonUserEntity) row).getUserId() == 2));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the app takes a view's next click after 500 ms
        page.DB.layoutUserinfoOpen.tvEdit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_ren).performClick();
        Api.waitFor("unfollowed", () -> "关注".equals(page.DB.layoutUserinfoOpen.tvEdit.getText().toString()));
        assertFalse(follows(2, 3));
    }

    private static boolean follows(long fan, long star) {
        return Ugc.list("stars").stream().anyMatch(f -> ((com.alibaba.fastjson.JSONObject) f).getLongValue("user_id") == fan
                && ((com.alibaba.fastjson.JSONObject) f).getLongValue("star_user_id") == star);
    }
}
