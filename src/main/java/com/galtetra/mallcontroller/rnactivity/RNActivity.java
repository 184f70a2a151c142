/*
 * Runs one React Native entry component, "galtetra_ec_rn", inside the container FrameLayout using
 * the inherited mReactInstanceManager. The static launch methods put an "entry" route constant and
 * route-specific extras into an intent. onCreate then calls createAppProps, which compares "entry"
 * with each route and builds an "appProps" JSON string from the route, the user token and page
 * params. Once started, every layout change swaps a surplus ReactViewGroup child for a blank View.
 * Each resume may emit a goods-detail refresh event and resend the token to JavaScript, and
 * onDestroy detaches the root view without destroying the manager.
 */
package com.galtetra.mallcontroller.rnactivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.R;
import com.galtetra.base.Constants;
import com.galtetra.base.PointConstants;
import com.galtetra.mvp.BaseActivity;
import com.galtetra.point.PointUploader;
import com.galtetra.utils.AppPrefs;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.utils.JsonUtils;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.views.view.ReactViewGroup;

import java.util.HashMap;

/**
 * Hosts the "galtetra_ec_rn" React component. The "entry" intent extra picks the route and its
 * page params.
 */
public class RNActivity extends BaseActivity {

    /**
     * Filled from R.id.container by RNActivity_ViewBinding; onCreate uses it right after
     * super.onCreate, so binding must already be done by then.
     */
    @BindView(R.id.container)
    FrameLayout mContainer;
    private ReactRootView reactRootView;
    /**
     * Starts from the "count" extra (0 if absent) and grows in onResume for the goods route only.
     * For example, launchGoodsDetail passes 0, the first resume makes it 1 with no refresh, and
     * returning to the screen makes it 2 and emits the refresh.
     */
    int launchCount = 0;

    // ReactRootView 中多出的 ReactViewGroup 子 view 会被替换为一个空 View
    private void removeRedundantView() {

        // Logs at error level on every layout change, with the current child count.
        Log.e("jdoe", "removeRedundantView act = " + this + ",count = " + reactRootView.getChildCount());

        try {
            // The blank View is appended at the end rather than at index 1. With exactly two
            // children the next layout pass therefore no longer matches, and the child count stays
            // the same.
            if (reactRootView.getChildCount() > 1
                    && reactRootView.getChildAt(1) instanceof ReactViewGroup) {
                reactRootView.removeViewAt(1);
                reactRootView.addView(new View(this));
            }
        } catch (Exception e) {
            // Any failure while swapping views is printed and ignored, so the layout pass carries
            // on.
            e.printStackTrace();
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 本次加载 rn 的次数
        launchCount = getIntent().getIntExtra("count", 0);
        // Every intent must carry an "entry" string, because createAppProps and onResume call
        // equals on it directly. The root view is started with those props before it is added to
        // mContainer.
        reactRootView = new ReactRootView(this);
        reactRootView.startReactApplication(mReactInstanceManager, getMainComponentName(), createAppProps());
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.gray_bg));
        // The check repeats on every layout change of the root view, not just the first.
        reactRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int left, int top,
                                       int right, int bottom,
                                       int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                removeRedundantView();
            }
        });

        mContainer.addView(reactRootView);

    }

    /**
     * The same component serves every route; the page is picked inside JavaScript from the route
     * in appProps.
     */
    protected String getMainComponentName() {
        return "galtetra_ec_rn";
    }

    private Bundle createAppProps() {
        // The checks are independent ifs that share one params map. An entry matching no route
        // leaves the bundle without "appProps".
        Bundle bundle = new Bundle();
        HashMap<String, Object> pageParamsData = new HashMap<>();

            // The classify page is sent an empty params map.
            if (getIntent().getStringExtra("entry").equals(Constants.routeClassifyPage)) {

                bundle.putString("appProps", JsonUtils.buildAppProps(Constants.routeClassifyPage, AppUtils.getToken(), pageParamsData));
            }
            // Here "oid" is read as a string extra and sent under "pageParams", unlike the int
            // "oid" used by the order routes.
            if (getIntent().getStringExtra("entry").equals(Constants.routeCollectCoupon)) {
                pageParamsData.put("pageParams", getIntent().getStringExtra("oid"));

                bundle.putString("appProps", JsonUtils.buildAppProps(Constants.routeCollectCoupon, AppUtils.getToken(), pageParamsData));

            }
            // The "id" extra arrives as a string and is parsed to int, so a non-numeric id throws
            // NumberFormatException.
            if (getIntent().getStringExtra("entry").equals(Constants.routeReportDetail)) {
            pageParamsData.put("id", Integer.parseInt(getIntent().getStringExtra("id")));

            bundle.putString("appProps", JsonUtils.buildAppProps(Constants.routeReportDetail, AppUtils.getToken(), pageParamsData));

        }
        // The order launchers store "oid" as an int, already parsed from their string argument; -1
        // is used when the extra is absent.
        if (getIntent().getStringExtra("entry").equals(Constants.routeOrderDetail)) {
            pageParamsData.put("oid", getIntent().getIntExtra("oid", -1));
            bundle.putString("appProps", JsonUtils.buildAppProps(Constants.routeOrderDetail, AppUtils.getToken(), pageParamsData));

        }
        // launchGoodsDetail and launchGoodsDetailSingleTask store the id as a string, so "1024"
        // becomes 1024 here.
        if (getIntent().getStringExtra("entry").equals(Constants.routeGoods)) {
            pageParamsData.put("id", Integer.parseInt(getIntent().getStringExtra("id")));
            bundle.putString("appProps", JsonUtils.buildAppProps(Constants.routeGoods, AppUtils.getToken(), pageParamsData));
        }
 // "order" holds a JSON string, parsed into an object so it nests inside appProps instead of being
 // an escaped string; "source" is fixed at 1.
 if (getIntent().getStringExtra("entry").equals(Constants.routeConfirmOrder)) {
                 pageParamsData.put("order", JSON.parseObject(getIntent().getStringExtra("order")));
                 pageParamsData.put("source", 1);
                 bundle.putString("appProps", JsonUtils.buildAppProps(Constants.routeConfirmOrder, AppUtils.getToken(), pageParamsData));

        }
        // Reads the int "oid" that launchLogistics stores.
        if (getIntent().getStringExtra("entry").equals(Constants.routeLookLogistics)) {
            pageParamsData.put("oid", getIntent().getIntExtra("oid", -1));
            bundle.putString("appProps", JsonUtils.buildAppProps(Constants.routeLookLogistics, AppUtils.getToken(), pageParamsData));
        }
        // page_id is -1 when missing, and title may be null.
        if (getIntent().getStringExtra("entry").equals(Constants.routeActivity)) {
            pageParamsData.put("page_id", getIntent().getIntExtra("page_id", -1));
            pageParamsData.put("title", getIntent().getStringExtra("title"));
            bundle.putString("appProps", JsonUtils.buildAppProps(Constants.routeActivity, AppUtils.getToken(), pageParamsData));
        }
        if (getIntent().getStringExtra("entry").equals(Constants.routeGoodGroup)) {
            pageParamsData.put("page_id", getIntent().getIntExtra("page_id", -1));
            pageParamsData.put("group_name", getIntent().getStringExtra("group_name"));

            bundle.putString("appProps", JsonUtils.buildAppProps(Constants.routeGoodGroup, AppUtils.getToken(), pageParamsData));
        }
        // launchActivityGoodsList fills "order" with the id and marketing_type object, which is
        // forwarded here as "filter".
        if (getIntent().getStringExtra("entry").equals(Constants.routeActivityGoodsList)) {
            pageParamsData.put("filter", JSON.parseObject(getIntent().getStringExtra("order")));

            bundle.putString("appProps", JsonUtils.buildAppProps(Constants.routeActivityGoodsList, AppUtils.getToken(), pageParamsData));
        }
        // The parsed "order" object becomes the page params as-is. The route sent is
        // routeCollectCoupon, so JavaScript opens the normal coupon page.
        if (getIntent().getStringExtra("entry").equals(Constants.routeCollectCouponWithOrder)) {
            bundle.putString("appProps", JsonUtils.buildAppPropsFromJson(Constants.routeCollectCoupon, AppUtils.getToken(), JSON.parseObject(getIntent().getStringExtra("order"))));
        }

        // This route and the two snapshot routes below also pass the whole parsed "order" object
        // through buildAppPropsFromJson.
        if (getIntent().getStringExtra("entry").equals(Constants.routeMoreGoodsList)) {
            bundle.putString("appProps",JsonUtils.buildAppPropsFromJson(Constants.routeMoreGoodsList,AppUtils.getToken(),JSON.parseObject(getIntent().getStringExtra("order"))));
        }

        //用户快照列表
        if (getIntent().getStringExtra("entry").equals(Constants.routeSnapshotList)) {
            bundle.putString("appProps",JsonUtils.buildAppPropsFromJson(Constants.routeSnapshotList,AppUtils.getToken(),JSON.parseObject(getIntent().getStringExtra("order"))));
        }
        //用户快照详情
        if (getIntent().getStringExtra("entry").equals(Constants.routeSnapshotDetail)) {
            bundle.putString("appProps",JsonUtils.buildAppPropsFromJson(Constants.routeSnapshotDetail,AppUtils.getToken(),JSON.parseObject(getIntent().getStringExtra("order"))));
        }

        return bundle;

    }

    /**
     * @return 导航栏高度
     * 获取虚拟功能键高度
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getBottomSoftKeysHeight(Activity activity) {

        // getRealMetrics needs API 17, hence the TargetApi annotation.
        Display display = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        //整个屏幕高度
        display.getRealMetrics(outMetrics);
        int heightPixels = outMetrics.heightPixels;

        DisplayMetrics metrics = new DisplayMetrics();
        //app高度
        display.getMetrics(metrics);
        int usableHeight = metrics.heightPixels;

        // The real display height minus the height available to the app. For example, 2340 real
        // and 2208 usable gives 132 pixels.
        return heightPixels - usableHeight;

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only detaches the view; the manager itself is not destroyed here.
        if (reactRootView != null) {
            mReactInstanceManager.detachRootView(reactRootView);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only the goods route counts resumes. Other routes keep the "count" extra as is, so they
        // refresh only if launched with a count above 1.
        if (getIntent().getStringExtra("entry").equals(Constants.routeGoods)){
            this.launchCount++;
        }
        // Skipped while the React context does not exist yet; the event carries an empty string.
        if (launchCount > 1 && mReactInstanceManager.getCurrentReactContext() != null) {
            mReactInstanceManager.getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(Constants.routeRefreshGoodsDetail, "");
        }
        // The token is re-sent on every resume, but only when AppPrefs holds "TOKEN" and
        // mReactInstanceManager.getCurrentReactContext() is non-null.
        if (AppPrefs.getInstance().get("TOKEN") != null && mReactInstanceManager.getCurrentReactContext() != null) {
            WritableMap eventData = Arguments.createMap();
            eventData.putString("token", AppUtils.getToken());
            mReactInstanceManager.getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("getTokenFromApp", eventData); // 通知RN的getTokenFromApp方法
        }


    }

    /**
     * The oid string is parsed here, so a non-numeric oid throws before anything starts. NEW_TASK
     * lets a non-activity context start the screen.
     */
    public static void launchLogistics(Context context, String oid) {
        Intent intent = new Intent(context, RNActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oid", Integer.parseInt(oid));
        intent.putExtra("entry", Constants.routeLookLogistics);
        context.startActivity(intent);

    }

    /**
     * Same flags and extras as launchOrderDetail.
     */
    public static void launchOrderDetailSingleTask(Context context, String oid) {
        Intent intent = new Intent(context, RNActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oid", Integer.parseInt(oid));
        intent.putExtra("entry", Constants.routeOrderDetail);
        context.startActivity(intent);
    }

    public static void launchOrderDetail(Context context, String oid) {
        Intent intent = new Intent(context, RNActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oid", Integer.parseInt(oid));
        intent.putExtra("entry", Constants.routeOrderDetail);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP closes any activities above an existing RNActivity in the task. No "count" extra
     * is set, so launchCount starts at 0.
     */
    public static void launchGoodsDetailSingleTask(Context context, String goodId) {
        Intent intent = new Intent(context, RNActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entry", Constants.routeGoods);
        intent.putExtra("id",  goodId);
        // Records a commodity-detail analytics point with the goods id and an empty source before
        // the activity starts.
        PointUploader.upload(PointConstants.COMMODITY_DETAIL, "ec_commodity_detail_souce", "",
                "ec_commodity_id", goodId);
        context.startActivity(intent);
    }

    public static void launchGoodsDetail(Context context, String goodId) {
        Intent intent = new Intent(context, RNActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entry", Constants.routeGoods);
        intent.putExtra("id", goodId);
        // Explicitly 0, the same value onCreate uses when the extra is missing.
        intent.putExtra("count", 0);
        PointUploader.upload(PointConstants.COMMODITY_DETAIL, "ec_commodity_detail_souce", "",
                "ec_commodity_id", goodId);
        context.startActivity(intent);
    }

    /**
     * This layout must contain R.id.container, which the view binding requires.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rn_page;
    }

    /**
     * Maps the numeric activity type to a marketing_type string. Types 1, 2, 3 and 5 share
     * "full_active", unknown types give "", and type 7 gives marketing_type "discount".
     */
    public static void launchActivityGoodsList(Context context, int activityId, int type) {

        JSONObject activityListObject = new JSONObject();

        activityListObject.put("id", activityId);
        String marketingType;
        switch (type) {
            case 1:
            case 2:
            case 3:
                case 5:
                marketingType = "full_active";
                break;
            case 4://套装价
                marketingType = "packaprice";
                break;
            case 6://组团
                marketingType = "group_active";
                break;
            case 7://折扣
                marketingType = "discount";
                break;
            case 8://会员卡
                marketingType = "equity_card";
                break;
            case 9://周期购
                marketingType = "cycle_purchase";
                break;
            case 10://优惠券
                marketingType = "coupon";
                break;
            default:
                marketingType = "";
        }

        activityListObject.put("marketing_type", marketingType);

        Intent intent = new Intent(context, RNActivity.class);
        intent.putExtra("entry", Constants.routeActivityGoodsList);
        // Stored under the "order" key, which createAppProps reads for routeActivityGoodsList.
        intent.putExtra("order", activityListObject.toJSONString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
