/*
 * Drives several view parts inside bare AppCompatActivity hosts under Robolectric. These are the
 * InputDialogFragment comment sheet, rows of NewLabAdapter, ShoppingCommentAdapter and
 * ProductCollectionSearchAdapter placed in a RecyclerView built in code, and the
 * NiftyDialogBuilder dialog. Sign-in comes from a TOKEN put into CacheManager or from Api.signIn,
 * and the comment tests read what was sent back through Api.state(). Each recycling test binds a
 * row once, then changes the data under the same holder or scrolls it away, and checks that the
 * rebound row shows only the new item's values. The main looper is idled after every setup or
 * change so that layout and posted work run before the checks.
 */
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galtetra.mallentity.CollectionProductEntity;
import com.galtetra.mallentity.EvaluateListBeanBody;
import com.galtetra.ugcentity.BillBoardArticleEntity;
import com.galtetra.view.adapter.NewLabAdapter;
import com.galtetra.view.adapter.ProductCollectionSearchAdapter;
import com.galtetra.view.adapter.ShoppingCommentAdapter;
import com.galtetra.view.bill.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
 * its name on a label background. A review row recycled for a lower rating lights only its own
 * stars, and a follow-up row recycled for one without photos shows none; a collected-goods row
 * recycled after ticks shows the new row's own tick; the billboard's product dialog takes a title.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPartsTest {

    @Test
    public void commentInputRefusesAnEmptyComment() {
        // A TOKEN entry makes the sheet see a signed-in user; it is removed at the end so that
        // later tests do not see it.
        CacheManager.getInstance().putPersistent("TOKEN", "token");
        // A bare AppCompatActivity is enough to host the sheet.
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the lambda record that the callback ran.
        boolean[] answered = {false};
        InputDialogFragment input = InputDialogFragment.getInstance();
        input.showComment(page, 1, 7, (isSuccess, data) -> answered[0] = true);
        // Lets the sheet's show and layout run so that getDialog returns the shown dialog.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = input.getDialog();
        // Sent with no text typed and no picture picked.
        Tap.tap(sheet.findViewById(R.id.fl_send));

        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // The callback never ran, so nothing was sent, and the sheet stays open for another try.
        assertFalse(answered[0]);
        assertTrue(sheet.isShowing());
        CacheManager.getInstance().removePersistent("TOKEN");
    }

    @Test
    public void secondScreenShowsItsOwnSendingDialog() {
        Api.signIn(1);
        // The controller is kept so that the first page can be taken through pause, stop and
        // destroy.
        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        send(first.get(), 101, "第一条");
        // With the first page destroyed, the next send checks that its sending dialog is tied to
        // the page still alive.
        first.pause().stop().destroy();

        AppCompatActivity second = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        send(second, 102, "第二条");
        // The latest dialog is the "发布中..." one shown while sending.
        Dialog sending = ShadowDialog.getLatestDialog();
        // A dialog's context wraps its activity, so the base context must be the second page
        // itself.
        assertSame(second, ((ContextWrapper) sending.getContext()).getBaseContext());
        // The stored comments end with the second send's text.
        assertEquals("第二条", last(Api.state().list("community", "comments")).getString("content"));
    }

    @Test
    public void newLabRowShowsItsNameOnALabel() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Both name and catname are set, so the label check shows which one the row uses.
        HomeEntity.DataBean.RowsBean row = new Gson().fromJson("{\"name\":\"奶瓶\",\"catname\":\"母婴\"}", HomeEntity.DataBean.RowsBean.class);
        // Layout id 0 is given because onCreateDefViewHolder below builds each row in code with
        // just the three ids the adapter looks up.
        NewLabAdapter adapter = new NewLabAdapter(0, new ArrayList<>(Collections.singletonList(row))) {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                LinearLayout item = new LinearLayout(parent.getContext());
                for (int id : new int[] {R.id.tv_desc, R.id.tv_ave1, R.id.iv_newLab}) {
                    item.addView(id == R.id.iv_newLab ? new RoundImageView(parent.getContext()) : new TextView(parent.getContext()));
                    // The id goes on the child just added.
                    item.getChildAt(item.getChildCount() - 1).setId(id);
                }
                // Wrapping the built row lets the adapter find its views by these ids.
                return createBaseViewHolder(item);
            }
        };
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        list.setAdapter(adapter);
        // Setting the list as content gives it a size; idling then lays it out, so position 0 has
        // a holder.
        page.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        TextView label = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ave1);
        // tv_ave1 shows name, not catname.
        assertEquals("奶瓶", label.getText().toString());
        // The label must have a background set.
        assertNotNull(label.getBackground());
    }

    /** Opens the comment sheet on the page, types the text, sends it and waits till it is posted. */
    private static void send(AppCompatActivity page, int postId, String text) {
        // Stores isSuccess rather than true, so a failed post keeps the wait below going.
        boolean[] posted = {false};
        InputDialogFragment input = InputDialogFragment.getInstance();
        // Each call passes its own post id, so the two sends in the sending-dialog test go to
        // different posts.
        input.showComment(page, 0, postId, (isSuccess, data) -> posted[0] = isSuccess);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) input.getDialog().findViewById(R.id.edt_comment)).setText(text);
        Tap.tap(input.getDialog().findViewById(R.id.fl_send));
        Api.waitFor("the comment posted", () -> posted[0]);
    }

    /**
     * Needs a non-empty list, since size 0 asks for index -1.
     */
    private static JSONObject last(JSONArray list) {
        return list.getJSONObject(list.size() - 1);
    }

    @Test
    public void commentWithARefusedPhotoIsPostedWithoutIt() throws IOException {
        Api.signIn(1);
        // With upload taken out of the account section, the photo upload fails in this test.
        Api.state().section("account").remove("upload");
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InputDialogFragment input = InputDialogFragment.getInstance();
        boolean[] posted = {false};
        input.showComment(page, 0, 103, (isSuccess, data) -> posted[0] = isSuccess);
        shadowOf(Looper.getMainLooper()).idle();
        LocalMedia photo = new LocalMedia();
        // An empty temp .png file gives the picked photo a real path.
        photo.setRealPath(File.createTempFile("photo", ".png").getPath());
        // Delivers a picture-selector result straight to the fragment with request code 101 and
        // RESULT_OK, as if the photo had been picked.
        input.onActivityResult(101, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        ((EditText) input.getDialog().findViewById(R.id.edt_comment)).setText("看图");
        Tap.tap(input.getDialog().findViewById(R.id.fl_send));
        Api.waitFor("the comment posted", () -> posted[0]);
        JSONObject comment = last(Api.state().list("community", "comments"));
        assertEquals("看图", comment.getString("content"));
        // The comment is still posted after the upload fails, with an empty content_img.
        assertEquals("", comment.getString("content_img"));
        // The sending dialog is closed once the post is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recycledReviewRowLightsOnlyItsOwnStars() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A five-star review is bound first, so a holder that kept old stars would show them after
        // the change.
        List<Object> reviews = new ArrayList<>(Collections.singletonList(review(5)));
        ShoppingCommentAdapter adapter = new ShoppingCommentAdapter(reviews, page);
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        list.setAdapter(adapter);
        page.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // Replacing the item and calling notifyDataSetChanged rebinds the same holder with a
        // two-star review.
        reviews.set(0, review(2));
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // getCreatedFromResId tells which drawable each star holds: for level 2, star 2 is lit
        // while stars 3 and 5 are not.
        assertEquals(R.drawable.ic_star_sel, shadowOf(((ImageView) row.findViewById(R.id.image_rank2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_star_nor, shadowOf(((ImageView) row.findViewById(R.id.image_rank3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_star_nor, shadowOf(((ImageView) row.findViewById(R.id.image_rank5)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void recycledFollowUpRowShowsNoOldPhotos() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The image field holds a JSON array of one photo as an escaped string inside the outer
        // JSON.
        List<Object> comments = new ArrayList<>(Collections.singletonList(followUp("[{\\\"url\\\":\\\"\\\"}]")));
        ShoppingCommentAdapter adapter = new ShoppingCommentAdapter(comments, page);
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        list.setAdapter(adapter);
        page.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // The follow-up rebound into the same holder has an empty image string.
        comments.set(0, followUp(""));
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView photos = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grid_comment);
        // The photo grid must hold no children left from the earlier photo.
        assertEquals(0, photos.getChildCount());
    }

    private static EvaluateListBeanBody.ProductCommentBean followUp(String image) {
        // image is spliced in raw, so callers pass it already escaped for JSON; created_at is a
        // string here but a number in review().
        return JSONObject.parseObject("{\"type\":\"additional\",\"comment\":\"好用\",\"image\":\"" + image + "\",\"created_at\":\"1700000000\"}",
                EvaluateListBeanBody.ProductCommentBean.class);
    }

    /**
     * Builds a review with the given star level and an empty product_comment list.
     */
    private static EvaluateListBeanBody review(int level) {
        return JSONObject.parseObject("{\"content\":\"奶瓶\",\"user\":{\"name\":\"小米妈妈\",\"avator\":\"\"},"
                + "\"product_evaluate\":{\"evaluate_level\":" + level + ",\"created_at\":1700000000},\"product_comment\":[]}", EvaluateListBeanBody.class);
    }

    @Test
    public void recycledCollectedRowShowsItsOwnTick() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<CollectionProductEntity.DataBean.RowsBean> rows = new ArrayList<>();
        // Thirty rows make a list that scrolling down brings later rows into reused holders.
        for (int i = 0; i < 30; i++) {
            // The image field is a JSON string with an empty url; no row starts with a tick in the
            // data.
            rows.add(JSONObject.parseObject("{\"name\":\"湿巾" + i + "\",\"image\":\"{\\\"url\\\":\\\"\\\"}\",\"sale_price\":\"9.9\",\"shelf_status\":\"1\",\"out_of_stock\":0}",
                    CollectionProductEntity.DataBean.RowsBean.class));
        }
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        list.setAdapter(new ProductCollectionSearchAdapter(rows, page, true));
        page.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // Only rows laid out on screen have holders, so only these are ticked.
        int shown = list.getChildCount();
        for (int i = 0; i < shown; i++) {
            Tap.tap(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_inuse));
        }

        // Ten scrolls of half the list's height move the list far down, so the rows then shown are
        // later, unticked ones bound into reused holders.
        for (int i = 0; i < 10; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Every row now on screen must show an unticked box; the message names any row that kept a
        // tick.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertFalse(((TextView) row.findViewById(R.id.product_title)).getText() + " shows a tick",
                    ((CheckBox) row.findViewById(R.id.cb_inuse)).isChecked());
        }
        // The ticks made earlier stay in the data of the first rows.
        for (int i = 0; i < shown; i++) {
            assertTrue(rows.get(i).isChecked());
        }
    }

    @Test
    public void billboardProductDialogTakesATitle() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BillBoardArticleEntity.ProductListBean product = new BillBoardArticleEntity.ProductListBean();
        product.name = "柔柔湿巾";
        // The dialog is built for a product with the dialog_untran style.
        NiftyDialogBuilder dialog = new NiftyDialogBuilder(page, R.style.dialog_untran, product);
        // The title is set through the builder chain before show.
        dialog.withDialogColor("#FFFFFFFF").withTitle("湿巾榜").isCancelableOnTouchOutside(true).withDuration(500);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = dialog.findViewById(R.id.alertTitle);
        // isShown needs the title and all its parents to be visible.
        assertTrue(title.isShown());
        assertEquals("湿巾榜", title.getText().toString());
    }
}
