package com.galtetra.mallcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.mallcontroller.right.ExpressListFragment;
import com.galtetra.mallcontroller.right.RightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The mall controller's after-sale container opening its return-logistics page, as its intent asks. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleScreensTest {

    @Test
    public void expressListOpensInTheAfterSaleContainerAndSurvivesAFailedLoad() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RightActivity.class)
                .putExtra("tag", "expresslist")
                .putExtra("req_id", 42);
        RightActivity activity = Robolectric.buildActivity(RightActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ExpressListFragment fragment = (ExpressListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContent);
        assertNotNull(fragment);
        assertEquals(42, fragment.getArguments().getInt("req_id"));
        assertEquals("物流信息", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        RecyclerView tracks = fragment.getView().findViewById(R.id.express_recycleview);
        // No network here: the load fails and the track list stays empty.
        assertEquals(0, tracks.getAdapter().getItemCount());
        assertTrue(fragment.isAdded());
    }
}
