package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;

import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.ugccontroller.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another user's page (UserInfoActivity, as a post's author link opens it): the header and its counts. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    @Test
    public void anotherUsersPageShowsTheirNameAndCounts() {
        Api.signIn(2);
        UserInfoActivity page = Ugc.open(() -> UgcRouterProxy.goUserInfo(3, 0), UserInfoActivity.class);
        Api.waitFor("the header", () -> "1 粉丝".equals(page.DB.layoutUserinfoOpen.tvFensi.getText().toString()));
        assertEquals("测评君", page.DB.layoutUserinfoOpen.tvName.getText().toString());
        assertEquals("关注", page.DB.layoutUserinfoOpen.tvEdit.getText().toString());

    }
}
