/*
 * Opens the daily push screen from the home feed's science entry card as user 1 and waits for at
 * least three pushes. It then subscribes through the title bar's right-hand text, checking both
 * the label change and that user 1 is stored as a subscriber.
 */
package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.contentcontroller.activity.PushActivity;
import com.galtetra.MainActivity;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.ugccontroller.home.HomeUgcAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily push (PushActivity, from the home feed's 每日科普 card): the list, newest first, and subscribing to it. */
@RunWith(RobolectricTestRunner.class)
public class DailyPushTest {

    @Test
    public void dailyPushListsThePushesAndSubscribes() {
        Api.signIn(1);
        MainActivity main = Ugc.home();
        RecyclerView feed = Ugc.feed(main);
        int card = Ugc.feedRow(feed, row -> row.getItemType() == HomeUgcAdapter.UiData.TYPE_SCIENCE_ARTICLE_ENTRANCE);
        PushActivity push = Ugc.open(() -> Tap.tap(Ugc.row(feed, card, R.id.ll_science)), PushActivity.class);
        RecyclerView list = push.findViewById(R.id.sience_recycleview);
        Api.waitFor("the pushes", () -> list.getAdapter().getItemCount() >= 3);
        // The subscribe control is the title bar's right-hand text view.
        TextView subscribe = ((TitleBar) push.findViewById(R.id.title_bar)).getTextRight();
        assertEquals("订阅", subscribe.getText().toString());

        // A real down and up touch pair, 50 ms apart at the same point, lets the view's own touch
        // handling produce the click.
        long now = android.os.SystemClock.uptimeMillis();
        subscribe.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        subscribe.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        Api.waitFor("the subscription", () -> "取消订阅".equals(subscribe.getText().toString()));
        // The first stored subscriber must be 1, the signed-in user's id.
        assertEquals(1, Ugc.list("daily_subscribers").getIntValue(0));

    }
}
