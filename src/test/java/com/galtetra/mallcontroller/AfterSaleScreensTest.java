/*
 * Checks the mall controller's after-sale container when its extras ask for the return parcel's
 * logistics. Signed in as user 2, the test builds the screen straight from an intent, with no
 * route. It then checks the title, carrier, number and address against the seeded state, and
 * checks that the track list stays empty.
 */
package com.galtetra.mallcontroller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.host.Api;
import com.galtetra.mallcontroller.right.RightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mall controller's after-sale container showing the parcel sent back for a request, from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleScreensTest {

    @Test
    public void returnLogisticsShowTheParcelSentBack() {
        Api.signIn(2);
        // The "expresslist" tag picks the logistics page inside the container, and req_id 9302
        // names the after-sale request whose parcel is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RightActivity.class)
                .putExtra("tag", "expresslist")
                .putExtra("req_id", 9302);
        RightActivity activity = Robolectric.buildActivity(RightActivity.class, intent).setup().get();
        assertEquals("物流信息", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        TextView number = activity.findViewById(R.id.tv_express_num);
        // The number is polled rather than read at once, because it is filled in after setup()
        // returns.
        Api.waitFor("the parcel's number", () -> "ZT9876543210".equals(number.getText().toString()));
        assertEquals("中通快递", ((TextView) activity.findViewById(R.id.tv_express_name)).getText().toString());
        assertEquals("浙江省杭州市余杭区文一西路1000号 葛特拉仓库", ((TextView) activity.findViewById(R.id.tv_express_state)).getText().toString());
        // no carrier is asked for the parcel's tracks
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.express_recycleview)).getAdapter().getItemCount());
    }
}
