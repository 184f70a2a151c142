/*
 * Hosts a React Native store screen inside a native wrapper layout. onCreateView inflates the
 * wrapper, binds its views, and places the React root view from the base class into its container.
 * getInitialProps passes the home route and the saved token as a JSON "appProps" string. On each
 * resume the current token is pushed to the JavaScript side as a "getTokenFromApp" event. Native
 * taps on the banner, search, category and cart views open a dialog or other screens.
 */
package com.galtetra.contentcontroller.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetra.app.R;
import com.galtetra.base.Constants;
import com.galtetra.mallcontroller.activity.SearchProductActivity;
import com.galtetra.mallcontroller.cart.MallCartActivity;
import com.galtetra.mallcontroller.rnactivity.RNActivity;
import com.galtetra.mvp.BaseReactFragment;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.utils.DialogUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.utils.JsonUtils;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.utils.AppPrefs;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashMap;
import java.util.Map;

public class StoreRNFragment extends BaseReactFragment {
    @BindView(R.id.dl_drawer)
    LinearLayout mDlDrawer;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.fl_root)
    FrameLayout mRoot;

    @Override
    protected Bundle getInitialProps() {
        Bundle bundle = new Bundle();
        Map<String, Object> map = new HashMap<>();
        // Reads the token from the "GalteTra" preferences and falls back to an empty string when
        // none is stored; the extra-data map passed along stays empty.
        String token = (String) PrefsHelper.getInstance(getContext(), "GalteTra").get("TOKEN", "");
        String json = JsonUtils.buildAppProps(Constants.routeHome, token, map);
        bundle.putString("appProps", json);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent because the wrapper, not the React view, is returned as the
        // fragment's view, and the React view is added into it by hand.
        View view = inflater.inflate(R.layout.fragment_store_rn_wrapper, null, false);
        ButterKnife.bind(this, view);
        // Binding has to run before this line so that flContainer is already set when the React
        // root view is added to it.
        View reactView = super.onCreateView(inflater, container, savedInstanceState);
        flContainer.addView(reactView);
        // Top padding equal to the status bar height keeps the wrapper's content below the status
        // bar.
        mRoot.setPadding(0, StatusBarUtils2.getStatusBarHeight(getActivity()), 0, 0);
        return view;
    }

    @Override
    protected String getModuleName() {
        return "galtetra_ec_rn";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pass the current login token on to the React Native side
        if (AppPrefs.getInstance().get("TOKEN") != null) {
            // The event goes out only when a token is stored and the React context already exists.
            // If the context is not ready yet, nothing is sent on this resume.
            if (reactInstanceManager.getCurrentReactContext() != null) {
                WritableMap params = Arguments.createMap();
                // The value sent comes from AppUtils.getToken(), while the check above reads
                // AppPrefs.
                params.putString("token", AppUtils.getToken());
                reactInstanceManager.getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("getTokenFromApp", params);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the dialog the banner action may have opened, so it does not stay up while the
        // fragment is stopped.
        DialogUtils.dismissDialog();
    }

    /**
     * One handler serves all four views and branches on the id; an id not listed in these branches
     * does nothing.
     */
    @OnClick({R.id.iv_banner_action, R.id.iv_classify, R.id.et_search, R.id.iv_cart})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_banner_action) {
            DialogUtils.showDialog(getActivity());
        } else if (view.getId() == R.id.et_search) {
            SearchProductActivity.launch(getActivity());
        } else if (view.getId() == R.id.iv_classify) {
            Intent intent = new Intent(getContext(), RNActivity.class);
            intent.putExtra("entry", Constants.routeClassifyPage);
            // The NEW_TASK flag lets startActivity succeed when it is called on a non-activity
            // Context as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } else if (view.getId() == R.id.iv_cart) {
            MallCartActivity.launch(getContext());
        }
    }
}
