package com.galtetra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.galtetra.app.R;
import com.galtetra.host.Tap;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The comment input sheet, opened as the comment lists open it (signed in, comment mode): a send
 * with neither text nor picture is refused with a toast, nothing is sent and the sheet stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPartsTest {

    @Test
    public void commentInputRefusesAnEmptyComment() {
        CacheManager.getInstance().putPersistent("TOKEN", "token");
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] answered = {false};
        InputDialogFragment input = InputDialogFragment.getInstance();
        input.showComment(page, 1, 7, (isSuccess, data) -> answered[0] = true);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = input.getDialog();
        Tap.tap(sheet.findViewById(R.id.fl_send));

        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(answered[0]);
        assertTrue(sheet.isShowing());
        CacheManager.getInstance().removePersistent("TOKEN");
    }
}
