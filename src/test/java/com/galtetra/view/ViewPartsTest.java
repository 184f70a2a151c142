package com.galtetra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.contententity.HomeEntity;
import com.galtetra.app.R;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.view.adapter.NewLabAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.raphets.roundimageview.RoundImageView;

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
 * comment is posted behind a "发布中..." dialog on the screen it is written on. A new-lab row shows
 * its name on a label background.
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

    @Test
    public void newLabRowShowsItsNameOnALabel() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeEntity.DataBean.RowsBean row = new Gson().fromJson("{\"name\":\"奶瓶\",\"catname\":\"母婴\"}", HomeEntity.DataBean.RowsBean.class);
        NewLabAdapter adapter = new NewLabAdapter(0, new ArrayList<>(Collections.singletonList(row))) {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                LinearLayout item = new LinearLayout(parent.getContext());
                for (int id : new int[] {R.id.tv_desc, R.id.tv_ave1, R.id.iv_newLab}) {
                    item.addView(id == R.id.iv_newLab ? new RoundImageView(parent.getContext()) : new TextView(parent.getContext()));
                    item.getChildAt(item.getChildCount() - 1).setId(id);
                }
                return createBaseViewHolder(item);
            }
        };
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        list.setAdapter(adapter);
        page.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        TextView label = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ave1);
        assertEquals("奶瓶", label.getText().toString());
        assertNotNull(label.getBackground());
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

    @Test
    public void commentWithARefusedPhotoIsPostedWithoutIt() throws IOException {
        Api.signIn(1);
        Api.state().section("account").remove("upload");
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InputDialogFragment input = InputDialogFragment.getInstance();
        boolean[] posted = {false};
        input.showComment(page, 0, 103, (isSuccess, data) -> posted[0] = isSuccess);
        shadowOf(Looper.getMainLooper()).idle();
        LocalMedia photo = new LocalMedia();
        photo.setRealPath(File.createTempFile("photo", ".png").getPath());
        input.onActivityResult(101, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        ((EditText) input.getDialog().findViewById(R.id.edt_comment)).setText("看图");
        Tap.tap(input.getDialog().findViewById(R.id.fl_send));
        Api.waitFor("the comment posted", () -> posted[0]);
        JSONObject comment = last(Api.state().list("community", "comments"));
        assertEquals("看图", comment.getString("content"));
        assertEquals("", comment.getString("content_img"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
