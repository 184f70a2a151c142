package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.MainActivity;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.ugccontroller.home.HomeFirstPageFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the community job tests share: opening a screen the way its route does, and the stand-in's state. */
final class Ugc {
    private Ugc() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the route (or a click that starts a screen), then creates the screen from the intent it started. */
    static <T extends Activity> T open(Runnable route, Class<T> screen) {
        route.run();
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The community program's home (MainActivity as the start opens it), once its feed has come. */
    static MainActivity home() {
        MainActivity main = open(UgcRouterProxy::goMainDefault, MainActivity.class);
        RecyclerView feed = feed(main);
        Api.waitFor("the home feed", () -> feed.getAdapter().getItemCount() > 3);
        return main;
    }

    /** The home feed's list. */
    static RecyclerView feed(MainActivity main) {
        return fragment(main, HomeFirstPageFragment.class).getView().findViewById(R.id.ugc_home_recycle);
    }

    /** The adapter position of the home feed's first row that matches. */
    static int feedRow(RecyclerView feed, java.util.function.Predicate<com.galtetra.ugccontroller.home.HomeUgcAdapter.UiData> which) {
        java.util.List<com.galtetra.ugccontroller.home.HomeUgcAdapter.UiData> rows = ((com.galtetra.ugccontroller.home.HomeUgcAdapter) feed.getAdapter()).getData();
        return java.util.stream.IntStream.range(0, rows.size()).filter(i -> which.test(rows.get(i))).findFirst().getAsInt();
    }

    /** The home banner's page of that title, paged to as a user swipes the banner. */
    static View banner(MainActivity main, String title) {
        com.youth.banner.Banner banner = (com.youth.banner.Banner) row(feed(main), 0, R.id.banner);
        for (int i = 0; i < banner.getItemCount(); i++) {
            banner.setCurrentItem(i, false);
            idle();
            View page = described(banner, title);
            if (page != null && page.isShown()) {
                return page;
            }
        }
        throw new AssertionError("no banner " + title);
    }

    private static View described(View view, String word) {
        if (view.getContentDescription() != null && word.contentEquals(view.getContentDescription())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = described(((ViewGroup) view).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown fragment of that type, searched through the activity's fragments and their children. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** A view of the list's row at that adapter position: scrolled to as a user does, else laid out by hand. */
    static View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            idle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    /** Clicks the view showing that text in the dialog shown last. */
    static void clickText(String text) {
        View view = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " shown", view);
        Tap.tap(view);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the last dialog's box and sends it. */
    static void send(int box, int sendButton, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(box)).setText(text);
        Tap.tap(dialog.findViewById(sendButton));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Every view of that id on the screen (a header row may repeat the screen's ids), in tree order. */
    static java.util.List<View> views(Activity screen, int id) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(screen.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, java.util.List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The list of that id that the screen fills (the one with an adapter). */
    static RecyclerView list(Activity screen, int id) {
        for (View view : views(screen, id)) {
            if (((RecyclerView) view).getAdapter() != null) {
                return (RecyclerView) view;
            }
        }
        throw new AssertionError("no list filled");
    }

    /** Whether a view of that id shows that text. */
    static boolean shows(Activity screen, int id, String text) {
        for (View view : views(screen, id)) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** The screen's own view of that id: the one it listens to, else the last one (after any header rows that repeat it). */
    static View own(Activity screen, int id) {
        java.util.List<View> found = views(screen, id);
        for (View view : found) {
            if (view.hasOnClickListeners()) {
                return view;
            }
        }
        return found.get(found.size() - 1);
    }

    /** Whether the state's list item holds the user id in that field (likes, subscribers...). */
    static boolean holds(String list, Object id, String field, long userId) {
        for (Object each : item(list, id).getJSONArray(field)) {
            if (((Number) each).longValue() == userId) {
                return true;
            }
        }
        return false;
    }

    static JSONArray list(String name) {
        return Api.state().list("community", name);
    }

    static JSONObject item(String list, Object id) {
        return apiserver.State.find(list(list), "id", id);
    }
}
