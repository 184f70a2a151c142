/*
 * Robolectric tests of the Mine tab with the cache cleared. The first hosts the tab's fragment in
 * a plain FragmentActivity's content frame. It checks the login entry, the dash placeholders and
 * the hidden report row, and that tapping 登录/注册 starts the login screen. The second opens the main
 * screen through its route and checks that tapping the avatar leaves the login entry showing.
 */
package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galtetra.MainActivity;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.activity.LoginNewActivity;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.host.Tap;
import com.galtetra.ugccontroller.newmine.MineNewUgcFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Mine tab, created and shown the way MainActivity shows it in its content frame.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Before
    public void signedOut() {
        // Clears the cache before each test, so both run with no stored user.
        CacheManager.getInstance().clear();
    }

    @Test
    public void mineTabSignedOutOffersLoginAndHidesCounts() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineNewUgcFragment mine = new MineNewUgcFragment();
        // commitNow() adds the fragment synchronously, so its view exists right away; the idle
        // then runs work it posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View root = mine.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.to_login).getVisibility());
        // The counts read "-" instead of numbers while no user is stored.
        assertEquals("-", ((TextView) root.findViewById(R.id.tv_count_dynamic)).getText().toString());
        assertEquals("-", ((TextView) root.findViewById(R.id.tv_count_like)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.rl_report_opion).getVisibility());

        // a guest signs in from the tab's 登录/注册
        Tap.tap(root.findViewById(R.id.to_login));
        assertEquals(LoginNewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestTappingTheAvatarStaysOnTheTab() {
        MainActivity main = Ugc.open(UgcRouterProxy::goMainDefault, MainActivity.class);
        Tap.tap(main.findViewById(R.id.tab_mine));
        MineNewUgcFragment mine = Ugc.fragment(main, MineNewUgcFragment.class);

        // After the avatar tap the tab must stay put, with its login entry still visible.
        Tap.tap(mine.getView().findViewById(R.id.iv_avatar));
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.to_login).getVisibility());
    }
}
