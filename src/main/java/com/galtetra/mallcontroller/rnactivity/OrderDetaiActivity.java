/*
 * Shows the "OrderDetail" React Native component under an inflated native header, both stacked in
 * a full-screen cyan vertical LinearLayout. onCreate builds the outer layout and inflates
 * activity_order_detail_layout. It then creates a ReactRootView with an instance manager that this
 * activity owns, and puts the view in its own container below the header. onDestroy tears that
 * manager down.
 */
package com.galtetra.mallcontroller.rnactivity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galtetra.R;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.shell.MainReactPackage;

import java.util.Arrays;
import java.util.List;

@Deprecated
public class OrderDetaiActivity extends ReactActivity {
    /**
     * Created in onCreate only while null, so a second onCreate on the same instance reuses the
     * existing view.
     */
    private ReactRootView reactRootView;
    /**
     * Owned by this activity: it is built in onCreate and destroyed and cleared in onDestroy.
     */
    private ReactInstanceManager orderDetailInstanceManager;
    // RN 主组件名称
    @Override
    protected String getMainComponentName() {
        return "OrderDetail";
    }

    // React Native 0.20's ReactActivity asks each screen for these two.
    @Override
    protected boolean getUseDeveloperSupport() {
        return false;
    }

    /**
     * Only MainReactPackage is registered, so native modules from any other package are not
     * available to the component.
     */
    @Override
    protected List<ReactPackage> getPackages() {
        return Arrays.<ReactPackage>asList(new MainReactPackage());
    }


    /**
     * The superclass may hand the back press to JavaScript instead of closing; the explicit
     * finish() closes the screen either way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i("TestActivity", "onBackPressed");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(Color.CYAN);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Inflated with a null parent, so layout params on the XML root are not applied and it
        // takes LinearLayout defaults when added.
        LinearLayout orderDetailLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_order_detail_layout, null);
        layout.addView(orderDetailLayout);

        if (reactRootView == null) {
            reactRootView = new ReactRootView(this);

            // React Native 0.20's ReactActivity keeps its own instance manager private.
            orderDetailInstanceManager = createReactInstanceManager();
            // Starts the component with a null props bundle, so it receives no initial props.
            reactRootView.startReactApplication(orderDetailInstanceManager, "OrderDetail", null);
        }


        // The React view sits in its own full-size vertical container, added after the header.
        LinearLayout container = new LinearLayout(this);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        container.addView(reactRootView);
        container.setOrientation(LinearLayout.VERTICAL);
        layout.addView(container);
        setContentView(layout);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("TestActivity", "onDestroy");
        // The null check and reset mean each manager is destroyed at most once.
        if (orderDetailInstanceManager != null) {
            orderDetailInstanceManager.onDestroy();
            orderDetailInstanceManager = null;
        }

    }


}
