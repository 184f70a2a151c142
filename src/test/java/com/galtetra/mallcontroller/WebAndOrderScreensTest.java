/*
 * Opens mall-controller screens (the shop web page, order success, the address editor and list,
 * and the cycle-delivery calendar) from the intents their callers build or their launch helpers
 * record, then checks what each one shows. The address list and the calendar are fragments hosted
 * by ManagerActivity. For those, the test lets the launch helper record the intent, builds the
 * manager from it and idles the main looper before it looks up the fragment in
 * R.id.fragmentContent. Both lists are expected to be empty after their loads.
 */
package com.galtetra.mallcontroller;

import static com.galtetra.host.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.mallcontroller.activity.AddAddressActivity;
import com.galtetra.mallcontroller.fragment.AddressFragment;
import com.galtetra.mallcontroller.fragment.CycleDailyFragment;
import com.galtetra.mallcontroller.fragment.ManagerActivity;
import com.galtetra.mallcontroller.order.ConfirmOrderSuccessActivity;
import com.galtetra.mallcontroller.webview.ShopWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The mall controller's shop web page, order-success, address and cycle-delivery screens, opened by their intents. */
@RunWith(RobolectricTestRunner.class)
public class WebAndOrderScreensTest {

    @Test
    public void shopWebPageTitlesItselfByTagAndLoadsTheUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopWebViewActivity.class)
                .putExtra("url", "https://mall.example/h5/order")
                .putExtra("tag", "orderdetail");
        ShopWebViewActivity activity = Robolectric.buildActivity(ShopWebViewActivity.class, intent).setup().get();
        // The toolbar title is chosen from the "tag" extra; "orderdetail" must give this title.
        assertEquals("订单详情", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.webView);
        // The WebView shadow records the last loadUrl call without loading anything, so this
        // proves that the "url" extra reached the WebView unchanged.
        assertEquals("https://mall.example/h5/order", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void orderSuccessScreenShowsItsLayout() {
        ConfirmOrderSuccessActivity activity = Robolectric.buildActivity(ConfirmOrderSuccessActivity.class).setup().get();
        // isShown is true only when the content view and every ancestor are visible and attached,
        // so setup must have inflated the layout and attached its window.
        assertTrue(activity.findViewById(android.R.id.content).isShown());
    }

    @Test
    public void addressEditorRefusesAnEmptyNameAndAnIllFormedPhoneBeforeAnyRequest() {
        // As the React Native shop module opens it to add an address during an order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class)
                .putExtra("how", "add").putExtra("hideDelBtn", true).putExtra("order", "{\"type\":1}");
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        // hideDelBtn set to true must leave the delete control gone.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_delete_address).getVisibility());

        View save = activity.findViewById(R.id.tv_add_address);
        // With both fields empty, the name check is hit first, so the toast names the name field.
        tap(save);
        assertEquals(activity.getString(R.string.please_input_name), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_receiver_name)).setText("Li Lei");
        ((EditText) activity.findViewById(R.id.edt_receiver_phone)).setText("12345");
        // Five digits pass the name check but not the phone check, so the second toast asks for
        // the phone.
        tap(save);
        assertEquals(activity.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        // After both refusals the editor stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void addressListOpensInTheManagerAndItsAddButtonOpensTheEditor() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper starts the manager from the caller activity, so Robolectric records the
        // intent on that caller and not on the application.
        ManagerActivity.launchAddressActivity(caller, true, false, null);
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Runs the fragment transaction and the load callbacks that the manager posted before the
        // test looks up the fragment.
        ShadowLooper.idleMainLooper();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
        assertTrue(fragment instanceof AddressFragment);
        // No network here: the load fails and the list stays empty.
        assertEquals(0, ((RecyclerView) fragment.getView().findViewById(R.id.recycle_collect)).getAdapter().getItemCount());
        // The add button must start the editor with how="add", the same extra that the editor test
        // passes itself.
        tap(fragment.getView().findViewById(R.id.tv_add_address));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("add", editor.getStringExtra("how"));
    }

    @Test
    public void cycleCalendarOpensInTheManagerForItsOrderItemAndSurvivesAFailedLoad() {
        Application app = RuntimeEnvironment.getApplication();
        // The order item id 77 must reach the fragment's arguments under "order_product_id", as
        // asserted below.
        ManagerActivity.launchCycleActivity(app, 77);
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
        assertTrue(fragment instanceof CycleDailyFragment);
        assertEquals(77, fragment.getArguments().getInt("order_product_id"));
        assertEquals("申请顺延", ((TextView) fragment.getView().findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals(0, ((RecyclerView) fragment.getView().findViewById(R.id.recycle_calender)).getAdapter().getItemCount());
    }
}
