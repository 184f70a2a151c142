package com.galtetra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.app.R;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The comment input sheet, opened as the comment lists open it (signed in, comment mode): a send
 * with neither text nor picture is refused with a toast, nothing is sent and the sheet stays; a
 * comment is posted behind a "发布中..." dialog on the screen it is written on.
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

    @Test
    public void secondScreenShowsItsOwnSendingDialog() {
        Api.signIn(1);
        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        send(first.get(), 101, "第一条");
        first.pause().stop().destroy();

        AppCompatActivity second = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        send(second, 102, "第二条");
        Dialog sending = ShadowDialog.getLatestDialog();
        assertSame(second, ((ContextWrapper) sending.getContext()).getBaseContext());
        assertEquals("第二条", last(Api.state().list("community", "comments")).getString("content"));
    }

    /** Opens the comment sheet on the page, types the text, sends it and waits till it is posted. */
    private static void send(AppCompatActivity page, int postId, String text) {
        boolean[] posted = {false};
        InputDialogFragment input = InputDialogFragment.getInstance();
        input.showComment(page, 0, postId, (isSuccess, data) -> posted[0] = isSuccess);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) input.getDialog().findViewById(R.id.edt_comment)).setText(text);
        Tap.tap(input.getDialog().findViewById(R.id.fl_send));
        Api.waitFor("the comment posted", () -> posted[0]);
    }

    private static JSONObject last(JSONArray list) {
        return list.getJSONObject(list.size() - 1);
    }
}
