/*
 * Opens the main screen the way the app's own router does, then walks its bottom tabs. After each
 * tap it checks which fragment is visible in the content frame and that every tab still shows its
 * label. The route call records a started intent on the application's shadow, and Robolectric
 * builds the activity from that intent. The shown helper settles the looper first, then scans the
 * fragment manager for the visible fragment.
 */
package com.galtetra.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galtetra.MainActivity;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.host.Tap;
import com.galtetra.ugccontroller.home.HomeFragment;
import com.galtetra.ugccontroller.newmine.MineNewUgcFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The community program's main screen, opened by its route: three bottom tabs, Home, Mall and
 * Mine, each showing its word in either state and its fragment in the content frame.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Fragment shown(MainActivity main) {
        // Tab taps commit fragment transactions that run on the main looper, so it is drained
        // before the fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Switching tabs can hide fragments instead of removing them, so only an added,
            // non-hidden fragment in the content frame counts.
            if (fragment.getId() == R.id.fragmentContent && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        // A null return makes the caller's getClass() throw, which fails the test.
        return null;
    }

    @Test
    public void showsThreeTabsAndSwitchesBetweenHomeMallAndMine() {
        CacheManager.getInstance().clear();
        UgcRouterProxy.goMainDefault();
        // The route starts the screen from the application context, so the intent is read from the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // The article tab is hidden in this build of the main screen.
        assertEquals(View.GONE, main.findViewById(R.id.tab_article).getVisibility());
        assertEquals(HomeFragment.class, shown(main).getClass());
        assertWords(main);

        Tap.tap(main.findViewById(R.id.tab_mall));
        // Compared by class name, so the test needs no compile-time reference to the mall module.
        assertEquals("com.galtetra.mall.fragment.MallFragment", shown(main).getClass().getName());
        assertWords(main);

        Tap.tap(main.findViewById(R.id.tab_mine));
        assertEquals(MineNewUgcFragment.class, shown(main).getClass());
        assertWords(main);

        // Going back to the first tab shows the home fragment again.
        Tap.tap(main.findViewById(R.id.tab_community));
        assertEquals(HomeFragment.class, shown(main).getClass());
    }

    /** Each tab shows its word, whether it is the selected one or not. */
    private static void assertWords(MainActivity main) {
        assertEquals("社区", Tap.word(main.findViewById(R.id.tab_community)));
        assertEquals("商城", Tap.word(main.findViewById(R.id.tab_mall)));
        assertEquals("我的", Tap.word(main.findViewById(R.id.tab_mine)));
    }
}
