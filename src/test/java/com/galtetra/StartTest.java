/*
 * Runs the app's start screens in Robolectric and checks each step. Each test starts from cleared
 * preferences and reset statics. It starts the launcher activity, takes each activity it starts
 * from the application's queue of started intents, and builds that activity. It then taps views
 * and checks what was stored, what is shown and what Api.state() holds. homeFeed reads the home
 * feed adapter's rows as text so the tests can wait for them and compare against the seeded posts.
 */
package com.galtetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.activity.AdvertiseActivity;
import com.galtetra.daddylabbaselibrary.activity.FirstOpenActivity;
import com.galtetra.daddylabbaselibrary.activity.SplashActivity;
import com.galtetra.daddylabbaselibrary.activity.ToolsActivity;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.ugccontroller.home.HomeFirstPageFragment;
import com.galtetra.ugccontroller.home.HomeUgcAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's start against the API stand-in: the launcher activity routes to the splash screen;
 * on a first open the consent screen; once given, a guest token and the advertisement from the
 * stand-in, the advertisement screen, then MainActivity with the home feed. Run alone, it is the
 * README's start command: it prints each screen it shows and what the home feed lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The app's preferences outlive a test in this JVM: each test starts as a new install. */
    @Before
    public void newInstall() {
        // Clears the "GalteTra" preferences, where firstOpen is kept, so consent is asked again.
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication(), "GalteTra").clear();
        newProcess();
    }

    /**
     * The app's statics outlive a test in this JVM, where Android would start a new process: no
     * main screen alive, a new home page, no token in memory.
     */
    public static void newProcess() {
        // Resets the flag that a running main screen would keep set.
        com.galtetra.daddylabbaselibrary.base.Constants.mainActivityAlive = false;
        CacheManager.getInstance().clear();
        try {
            // Swaps the INSTANCE held in HomeFirstPageFragment's SingleHolder for a new fragment
            // by reflection, so the next MainActivity gets a fresh home page and not one already
            // attached.
            java.lang.reflect.Field page = Class.forName(HomeFirstPageFragment.class.getName() + "$SingleHolder")
                    .getDeclaredField("INSTANCE");
            page.setAccessible(true);
            page.set(null, new HomeFirstPageFragment());
        } catch (ReflectiveOperationException e) {
            // A renamed holder or field fails the test here, not later.
            throw new IllegalStateException(e);
        }
    }

    /** Launches the launcher activity as Android does and returns the activity it starts next. */
    static Intent launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), ToolsActivity.class);
        // setup runs create, start, post-create and resume, as a real launch would.
        Robolectric.buildActivity(ToolsActivity.class, main).setup();
        return next();
    }

    static Intent next() {
        // Runs the work already posted to the main thread, so starts that were posted have taken
        // place.
        ShadowLooper.idleMainLooper();
        // Removes and returns the oldest started intent, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails when the activity started was not the expected one.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Shown: " + type.getName());
        return activity;
    }

    /** Waits until the app starts an activity of the type, then shows it as Android would. */
    public static <T extends Activity> T shown(Class<T> type) {
        // A one-element array, so the lambda can hand back the intent it found.
        Intent[] started = new Intent[1];
        Api.waitFor(type.getSimpleName() + " started", () -> {
            // Drains the started intents and drops those for other activities, so an activity
            // skipped here cannot be picked up later.
            for (Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); intent != null;
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                // Intents with no component are skipped instead of causing a NullPointerException.
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return open(type, started[0]);
    }

    @Test
    public void startReachesTheHomeFeedThroughConsentGuestTokenAndAdvertisement() {
        open(SplashActivity.class, launch());
        FirstOpenActivity consent = shown(FirstOpenActivity.class);
        // The consent text must contain the user agreement title.
        assertTrue(((TextView) consent.findViewById(R.id.tv_1)).getText().toString().contains("《用户协议》"));

        Tap.tap(consent.findViewById(R.id.ll_go_main));
        AdvertiseActivity ad = shown(AdvertiseActivity.class);
        // After consent, the guest token is kept in CacheManager under "GUEST_TOKEN", and
        // Api.state() must know it.
        String guest = (String) CacheManager.getInstance().getPersistent("GUEST_TOKEN");
        System.out.println("Guest token from the stand-in: " + guest);
        assertTrue(Api.state().knows(guest));
        // The skip button must be visible on the advertisement screen.
        assertEquals(View.VISIBLE, ad.findViewById(R.id.tv_skip).getVisibility());

        MainActivity main = shown(MainActivity.class);
        List<String> feed = new ArrayList<>();
        // More than two rows means feed posts were loaded after the banner and article entry rows.
        Api.waitFor("the home feed", () -> homeFeed(main, feed).size() > 2);
        System.out.println("Home feed lists:");
        feed.forEach(item -> System.out.println("  " + item));
        // the seeded posts, newest first
        com.alibaba.fastjson.JSONObject newest = null;
        for (Object post : Api.state().list("community", "posts")) {
            com.alibaba.fastjson.JSONObject p = (com.alibaba.fastjson.JSONObject) post;
            // Keeps the post with the greatest time string, so the comparison is lexicographic.
            newest = newest == null || p.getString("time").compareTo(newest.getString("time")) > 0 ? p : newest;
        }
        String first = newest.getString("content");
        // The newest post's content must end one feed row, as "publisher: content".
        assertTrue(first, feed.stream().anyMatch(item -> item.endsWith(": " + first)));
    }

    @Test
    public void consentIsAskedOnlyOnce() {
        open(SplashActivity.class, launch());
        FirstOpenActivity consent = shown(FirstOpenActivity.class);
        Tap.tap(consent.findViewById(R.id.ll_go_main));
        AdvertiseActivity ad = shown(AdvertiseActivity.class);
        // Agreeing stores firstOpen.
        assertFalse(PrefsHelper.getInstance(consent, "GalteTra").get("firstOpen", null) == null);
        Tap.tap(ad.findViewById(R.id.tv_skip));
        shown(MainActivity.class);

        // Restarts with preferences kept, as a relaunch after the first agreement would be.
        newProcess();
        SplashActivity splash = open(SplashActivity.class, launch());
        // Waits until the splash has finished and its next activity has been started, then checks
        // that no intent it left is for the consent screen.
        Api.waitFor("the splash's next start", splash::isFinishing);
        for (Intent started = next(); started != null; started = next()) {
            assertNotEquals(FirstOpenActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void disagreeingAsksEndsTheAppOnExitStoresNothingAndTheConsentShowsAgain() {
        open(SplashActivity.class, launch());
        FirstOpenActivity consent = shown(FirstOpenActivity.class);
        // Disagreeing opens a dialog instead of closing the screen.
        Tap.tap(consent.findViewById(R.id.tv_cancel_account));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("根据监管要求，若您不同意，我们将无法为你提供服务", ((TextView) ask.findViewById(R.id.tv_1)).getText().toString());
        Tap.tap(ask.findViewById(R.id.tv_update)); // 再想想
        // The first button only closes the dialog, and the consent screen stays.
        assertFalse(ask.isShowing() || consent.isFinishing());

        Tap.tap(consent.findViewById(R.id.tv_cancel_account));
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_ren)); // 退出应用
        // The second button finishes the consent screen and kills the process.
        assertTrue(consent.isFinishing() && ShadowProcess.wasKilled(android.os.Process.myPid()));
        // firstOpen stays unset, so the next start asks for consent again.
        assertNull(PrefsHelper.getInstance(consent, "GalteTra").get("firstOpen", null));
        assertNull(next());

        newProcess();
        open(SplashActivity.class, launch());
        shown(FirstOpenActivity.class);
    }

    /** The home feed's items as the feed adapter holds them: publisher and text. */
    static List<String> homeFeed(FragmentActivity main, List<String> into) {
        // Cleared first, so repeated calls from waitFor show only the latest rows.
        into.clear();
        Fragment page = find(main.getSupportFragmentManager().getFragments());
        // Gives null when the home page is not found or has no view yet, and the list is then left
        // empty.
        RecyclerView list = page == null || page.getView() == null ? null : recycler(page.getView());
        if (list != null && list.getAdapter() instanceof HomeUgcAdapter) {
            for (HomeUgcAdapter.UiData item : ((HomeUgcAdapter) list.getAdapter()).getData()) {
                if (item.getItemType() == HomeUgcAdapter.UiData.TYPE_BANNER) {
                    List<String> names = new ArrayList<>();
                    item.getBannerList().forEach(banner -> names.add(banner.getName()));
                    into.add("banners: " + names);
                } else if (item.getItemType() == HomeUgcAdapter.UiData.TYPE_SCIENCE_ARTICLE_ENTRANCE) {
                    into.add("articles entry");
                } else {
                    // Rows without content show their name instead.
                    into.add(item.getPublisherName() + ": " + (item.getContent() != null ? item.getContent() : item.getName()));
                }
            }
        }
        return into;
    }

    private static Fragment find(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof HomeFirstPageFragment) {
                return fragment;
            }
            // getChildFragmentManager throws on a fragment that is not attached, so only added
            // fragments are searched.
            Fragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Searches depth first in child order and returns the first RecyclerView found.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
