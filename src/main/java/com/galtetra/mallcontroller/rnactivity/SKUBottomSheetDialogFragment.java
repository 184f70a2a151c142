/*
 * Shows a React Native screen inside a bottom sheet dialog for choosing a product SKU. A static
 * factory stores the caller's values as fragment arguments. onAttach starts a ReactRootView whose
 * props are built from those arguments. onCreateView places that root view in the inflated
 * container. onStart then sizes the sheet to its content, sets a peek height that depends on
 * is_alone, and installs the drag callback. Arguments must be set before attach, because
 * createAppProps reads them at that point.
 */
package com.galtetra.mallcontroller.rnactivity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galtetra.MainApplication;
import com.galtetra.base.Constants;
import com.galtetra.mallentity.SKUEntity;
import com.galtetra.mvp.BaseBottomSheetDialogFragment;
import com.galtetra.utils.AppPrefs;
import com.galtetra.utils.JsonUtils;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.dyhdyh.helper.viewhelper.R;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SKUBottomSheetDialogFragment extends BaseBottomSheetDialogFragment{
    private ReactRootView reactRootView;
    private ReactInstanceManager reactInstanceManager;
    FrameLayout containerLayout;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Read from "is_alone" in onCreateView, defaulting to 0; the value 1 selects the smaller peek
     * height in onStart.
     */
    int isAlone;
    // Collapses the sheet again as soon as the user starts dragging it
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if(newState == BottomSheetBehavior.STATE_DRAGGING){
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Each factory writes only some keys; missing ones read back as 0 or null later, so this
     * variant sends no sku and no carid to the React props.
     */
    public static SKUBottomSheetDialogFragment newInstanceWithGroup(int id, int amount, String how, int groupId,int isAlone) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("amount",amount);
        args.putString("how",how);
        args.putInt("groupId",groupId);
        args.putInt("is_alone",isAlone);
        SKUBottomSheetDialogFragment fragment = new SKUBottomSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No "is_alone" key is written here, so isAlone stays 0 and the sheet uses the larger peek
     * height.
     */
    public static SKUBottomSheetDialogFragment newInstanceWithCar(int carid, int id, String sku, int amount, String how) {
        Bundle args = new Bundle();
        args.putInt("carid", carid);
        args.putInt("id", id);
        args.putString("sku",sku);
        args.putInt("amount",amount);
        args.putString("how",how);
        SKUBottomSheetDialogFragment fragment = new SKUBottomSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public static SKUBottomSheetDialogFragment newInstanceAlone(int id,String sku, int amount,String how,int isAlone) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("sku",sku);
        args.putInt("amount",amount);
        args.putString("how",how);
        args.putInt("is_alone",isAlone);
        SKUBottomSheetDialogFragment fragment = new SKUBottomSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The React app is started at attach time, before onCreateView, so the root view already
        // exists when it is added to the container; the application object must be a
        // MainApplication for the cast to hold.
        reactRootView = new ReactRootView(activity);
        reactInstanceManager = ((MainApplication) getActivity().getApplication()).getReactNativeHost().getReactInstanceManager();
        reactRootView.startReactApplication(reactInstanceManager, getMainComponentName(), createAppProps());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.layout_container, container, false);
        // Pan mode moves the window so a focused input stays visible, rather than resizing the
        // sheet around the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        containerLayout = (FrameLayout) view.findViewById(R.id.layout_container);
        isAlone = getArguments().getInt("is_alone",0);
        // Only in landscape is the root view given explicit full-screen width and height;
        // otherwise addView applies default layout params.
        if (DensityUtils.isLandscape(getContext())) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    DensityUtils.getScreenWidth(getContext()),
                    DensityUtils.getScreenHeight(getActivity()));
            reactRootView.setLayoutParams(params);
        }
        containerLayout.addView(reactRootView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog bottomSheetDialog = getDialog();
        if (null != bottomSheetDialog) {
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the sheet container takes the height
            // of its content.
            layoutParams.height = -2;}

        final View contentView = getView();
        // Posting waits until the content view has been laid out inside the sheet, so its parent
        // carries CoordinatorLayout params with the BottomSheetBehavior attached.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                final View parent = (View) contentView.getParent();
                // 获取父布局的 layoutParams，为 CoordinatorLayout.LayoutParams
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                // 获得 BottomSheetBehavior
                bottomSheetBehavior = (BottomSheetBehavior<View>) behavior;
                // 设置 BottomSheetCallback
                bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Log.e("react",reactRootView.getHeight()+"");
                Log.e("react",reactRootView.getMeasuredWidth()+"");
                Log.e("react",display.getHeight()+"");
                int peekHeight = 0;
                // Peek height is density times 820/3 or 1500/3, truncated to pixels: at density 3
                // this gives 820 or 1500 px, and at density 2 it gives 546 or 1000 px.
                if(1 == isAlone){
                    peekHeight = (int) ((dm.density * 820) / 3);
                }else {
                    peekHeight = (int) ((dm.density * 1500) / 3);
                }

                bottomSheetBehavior.setPeekHeight(peekHeight);
                // Clears the sheet parent's background to fully transparent so only the React
                // content is drawn.
                parent.setBackgroundColor( 0);
            }
        });
    }

    protected String getMainComponentName() {
        // Must match the module name registered in the JavaScript bundle, or the root view has
        // nothing to render.
        return "galtetra_ec_rn";
    }


    /**
     * Builds one "appProps" JSON string from the route constant, the stored "TOKEN" preference and
     * an SKUEntity. An empty or missing "sku" becomes null rather than being parsed. carid and
     * is_alone default to 0. groupId is set only when it is non-zero.
     */
    protected Bundle createAppProps() {
        Bundle bundle = new Bundle();
        SKUEntity skuEntity = new SKUEntity(getArguments().getInt("id"),
                getArguments().getString("how"),
                TextUtils.isEmpty(getArguments().getString("sku"))?null:JsonUtils.parseSku(getArguments().getString("sku")),
                getArguments().getInt("amount"));
        int carid = getArguments().getInt("carid",0);
        skuEntity.setCarid(carid);
        if(carid != 0){
            skuEntity.setCarid(carid);
        }
        skuEntity.setIsAlone(getArguments().getInt("is_alone",0));
        if(getArguments().getInt("groupId",0) != 0)
            skuEntity.setGroupId(getArguments().getInt("groupId",0));
        bundle.putString("appProps", JsonUtils.toAppPropsJson(Constants.routeSku, (String) AppPrefs.getInstance().get("TOKEN"),skuEntity));
        return bundle;    }

}
