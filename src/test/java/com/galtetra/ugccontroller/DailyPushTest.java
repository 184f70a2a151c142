package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.contentcontroller.activity.PushActivity;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.host.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily push (PushActivity, as the home feed's science entry opens it): the list, newest first and its subscribe button. */
@RunWith(RobolectricTestRunner.class)
public class DailyPushTest {

    @Test
    public void dailyPushListsThePushesAndOffersToSubscribe() {
        Api.signIn(1);
        PushActivity push = Ugc.open(UgcRouterProxy::goDailyPush, PushActivity.class);
        RecyclerView list = push.findViewById(R.id.sience_recycleview);
        Api.waitFor("the pushes", () -> list.getAdapter().getItemCount() >= 3);
        TextView subscribe = ((TitleBar) push.findViewById(R.id.title_bar)).getTextRight();
        assertEquals("订阅", subscribe.getText().toString());

    }
}
