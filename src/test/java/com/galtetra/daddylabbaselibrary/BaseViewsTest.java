package com.galtetra.daddylabbaselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtetra.MainActivity;
import com.galtetra.daddylabbaselibrary.router.SampleRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.view.VerticalSwitchTextView;
import com.galtetra.host.Api;
import com.galtetra.sampleinspect.activity.FactoryInspectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.State;

/**
 * The base library's views as the screens show them: the switching search hint of the home and of
 * the mall's search card, a long hint cut to its box, and the image of a TextDrawable set by its
 * setter. Native graphics, so texts take their real widths.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseViewsTest {

    /** A switching hint animates without end: from here on, frames come as the clock moves, not at once. */
    private static void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The texts the view draws, with their baselines, as "text@y". */
    private static List<String> drawn(View view) {
        List<String> texts = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (!text.isEmpty()) {
                    texts.add(text + "@" + Math.round(y));
                }
            }
        });
        return texts;
    }

    @Test
    public void homeSearchHintDrawsInItsBoxAndStopsSwitchingOnceTheHomeCloses() {
        Api.state().section("community").getJSONArray("hot_words").add("米粉");
        framesFollowTheClock();
        CacheManager.getInstance().clear();
        UgcRouterProxy.goMainDefault();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        VerticalSwitchTextView hint = home.get().findViewById(com.galtetra.app.R.id.tv_search);

        // the first hot word is drawn inside the box
        Api.waitFor("the search hint", () -> !drawn(hint).isEmpty());
        assertEquals("大家都在搜:辅食", text(drawn(hint)));
        int y = y(drawn(hint));
        assertTrue("baseline " + y + " of a " + hint.getHeight() + " px box",
                y > 0 && y < hint.getHeight());

        // the home closes: its hint no longer switches
        home.pause().stop().destroy();
        int[] switches = {0};
        hint.setCbInterface(new VerticalSwitchTextView.SwitchCallback() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void showNext(int position) {
                switches[0]++;
            }
        });
        idle(6000);
        assertEquals(0, switches[0]);
    }

    @Test
    public void searchHintSetAfterLayoutAndReplacedMidSwitch() {
        framesFollowTheClock();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        page.setContentView(R.layout.mall_shop_page_item_product_search);
        idle(100);
        VerticalSwitchTextView hint = page.findViewById(R.id.edt_comment);
        int[] clicked = {-1};
        hint.setCbInterface(new VerticalSwitchTextView.SwitchCallback() {
            @Override
            public void onItemClick(int position) {
                clicked[0] = position;
            }

            @Override
            public void showNext(int position) {
            }
        });
        // the words come after the card is laid out
        hint.setTextContent(Arrays.asList("奶粉", "米粉"));
        idle(100);
        assertEquals("奶粉", text(drawn(hint)));
        int line = y(drawn(hint));

        // cleared words while the first switch runs are ignored: the switch ends on the second word
        Api.waitFor("the first switch", () -> Math.abs(y(drawn(hint)) - line) > 1);
        hint.setTextContent(new ArrayList<>());
        hint.setTextContent(null);
        Api.waitFor("the second word", () -> "米粉".equals(text(drawn(hint))) && Math.abs(y(drawn(hint)) - line) <= 1);

        // new words while the next switch runs: the first of them is shown on the line, and a tap reports it
        Api.waitFor("the next switch", () -> Math.abs(y(drawn(hint)) - line) > 1);
        hint.setTextContent(Arrays.asList("辅食", "尿裤", "湿巾"));
        idle(100);
        assertEquals("辅食", text(drawn(hint)));
        assertEquals(line, y(drawn(hint)), 1);
        assertTrue(hint.performClick());
        assertEquals(0, clicked[0]);

        // the card leaves the window and comes back, as a recycled row does: its words switch on
        ViewGroup content = page.findViewById(android.R.id.content);
        View card = content.getChildAt(0);
        content.removeView(card);
        idle(100);
        content.addView(card);
        Api.waitFor("the next word", () -> "尿裤".equals(text(drawn(hint))));
    }

    /** A long word cut at its start or at its middle, set before the hint is first measured or after, is drawn cut to its box and keeps its last character. */
    @Test
    public void longHintCutAtItsStartOrMiddle() {
        framesFollowTheClock();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        for (String mode : new String[] {"start", "middle"}) {
            VerticalSwitchTextView hint = new VerticalSwitchTextView(page,
                    Robolectric.buildAttributeSet().addAttribute(android.R.attr.ellipsize, mode).build());
            hint.setTextContent(Arrays.asList("婴儿有机高铁米粉六个月以上"));
            page.setContentView(hint, new ViewGroup.LayoutParams(100, 100));
            assertCut(hint, mode, "上");
            // new words once it is laid out, here of an odd length that fits when its middle gives way
            hint.setTextContent(Arrays.asList("婴儿有i机i高铁米"));
            assertCut(hint, mode, "米");
        }
        // with a marquee the words stay whole and switch
        VerticalSwitchTextView marquee = new VerticalSwitchTextView(page,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.ellipsize, "marquee").build());
        marquee.setTextContent(Arrays.asList("婴儿有机高铁米粉六个月以上", "宝宝辅食添加顺序和每日用量"));
        page.setContentView(marquee, new ViewGroup.LayoutParams(100, 100));
        Api.waitFor("the second word", () -> "宝宝辅食添加顺序和每日用量".equals(text(drawn(marquee))));
        Api.waitFor("the first word again", () -> "婴儿有机高铁米粉六个月以上".equals(text(drawn(marquee))));
    }

    private static void assertCut(VerticalSwitchTextView hint, String mode, String last) {
        idle(100);
        String shown = text(drawn(hint));
        assertTrue(mode + ": " + shown, shown.contains("…") && shown.endsWith(last) && hint.getPaint().measureText(shown) <= hint.getWidth());
    }

    private static String text(List<String> drawn) {
        assertEquals(drawn.toString(), 1, drawn.size());
        return drawn.get(0).substring(0, drawn.get(0).indexOf('@'));
    }

    private static int y(List<String> drawn) {
        return Integer.parseInt(drawn.get(0).substring(drawn.get(0).indexOf('@') + 1));
    }

    @Test
    public void taskResultLabelShowsItsImage() {
        // task 9 with its picks made (status 4): user 2 applied and was not picked
        State.find(Api.state().list("sample", "tasks"), "id", 9).put("status", 4);
        Api.signIn(2);
        SampleRouterProxy.goFactoryInspectPage(9);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FactoryInspectActivity task = Robolectric.buildActivity(FactoryInspectActivity.class, started).setup().get();
        Api.waitFor("the task's result", () -> label(task.getWindow().getDecorView(), "很遗憾") != null);
        TextView label = label(task.getWindow().getDecorView(), "很遗憾");
        // the label shows the face the binding sets (no size given) after it is drawn and laid out again
        drawn(label);
        idle(100);
        Drawable face = label.getCompoundDrawables()[0];
        assertNotNull(face);
        assertTrue("face of " + face.getBounds(), face.getBounds().width() > 0 && face.getBounds().height() > 0);
    }

    private static TextView label(View view, String start) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(start)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = label(((ViewGroup) view).getChildAt(i), start);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
