/*
 * Exposes a React Native native module that lets the JavaScript side drive native screens and
 * services of the shopping app. The main entry is navigateToAppPage. It first drops rapid repeats
 * using a static timestamp, then picks one action by comparing the path with page constants. Each
 * action parses the JSON params with fastjson and then starts an activity, posts bus events, shows
 * a dialog or calls the shop API. Smaller methods show toasts, close or notify the top activity,
 * upload tracking points and save images to the gallery. A per-module set keeps only one download
 * per URL in flight.
 */
package com.galtetra.mallcontroller.rnmodule;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.MainActivity;
import com.galtetra.base.Constants;
import com.galtetra.base.PointConstants;
import com.galtetra.contentcontroller.loginnew.LoginNewActivity;
import com.galtetra.contentcontroller.webview.WebViewActivity;
import com.galtetra.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.eventbus.event.CartRefreshEvent;
import com.galtetra.eventbus.event.ManagerRefreshEvent;
import com.galtetra.eventbus.event.TabEvent;
import com.galtetra.mallcontroller.activity.AddAddressActivity;
import com.galtetra.mallcontroller.activity.BuyTogetherDetailActivity;
import com.galtetra.mallcontroller.activity.SearchProductActivity;
import com.galtetra.mallcontroller.addtional.ProductCommentActivity;
import com.galtetra.mallcontroller.aftermartketdetail.AfterMarketDetailActivity;
import com.galtetra.mallcontroller.cart.MallCartActivity;
import com.galtetra.mallcontroller.collection.GoodsCollectionActivity;
import com.galtetra.mallcontroller.comment.MallCommentActivity;
import com.galtetra.mallcontroller.fragment.ManagerActivity;
import com.galtetra.mallcontroller.order.MyOrderActivity;
import com.galtetra.mallcontroller.pay.PayOrderActivity;
import com.galtetra.mallcontroller.right.RightActivity;
import com.galtetra.mallcontroller.right.RightChooseActivity;
import com.galtetra.mallcontroller.rnactivity.RNActivity;
import com.galtetra.mallcontroller.scomment.MallAddCommentActivity;
import com.galtetra.mallentity.HotEntity;
import com.galtetra.mallentity.RightChoose;
import com.galtetra.point.PointUploader;
import com.galtetra.api.ShopApi;
import com.galtetra.download.DownloadRequest;
import com.galtetra.download.DownloadClient;
import com.galtetra.download.callback.DownloadCallback;
import com.galtetra.utils.DialogUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.utils.ActivityUtils;
import com.galtetra.utils.PhoneUtils;
import com.galtetra.utils.AppUtils;
import com.galtetra.utils.AppPrefs;
import com.galtetra.view.dialog.ShareUtils;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance keeps its own download set, but the click timestamp is static and so is shared by
 * every instance.
 */
public class RNShopManagerModule extends ReactContextBaseJavaModule {

    /**
     * Application context of the React instance. It is not an Activity, so every startActivity
     * through it adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity
     * from a non-Activity context.
     */
    public ReactApplicationContext mReactContext;
    /**
     * Throttle window in milliseconds used by isFastDoubleClick.
     */
    private long DELAY_TIME = 1000;
    /**
     * Time of the last accepted navigateToAppPage call. It starts at 0, so the first call always
     * passes.
     */
    private static long lastClickTime;
    /**
     * URLs whose download is in progress. Each URL is added before its download starts and removed
     * in both the success and the failure callback.
     */
    private Set<String> downloadPathSet = new HashSet<>();

    public RNShopManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
    }

    @Override
    public String getName() {
        // The JavaScript side finds this module under this name among the native modules.
        return "RNShopManager";
    }

    /**
     * Blocking synchronous, so JavaScript gets the string as a direct return value instead of
     * through a callback or promise; the value is fixed to "prod".
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getEnv() {
        return "prod";
    }

    /**
     * Dispatches on path. After the throttle check, each branch reads only the fields it needs
     * from params, a JSON text, and parses it again for every field. Branches that pass an order
     * or dialog text forward the raw string for the target screen to read.
     */
    @ReactMethod
    public void navigateToAppPage(String path, final String params) {
        // Drops the whole call, whatever the path, when it comes within DELAY_TIME of the last
        // accepted one.
        if (isFastDoubleClick()) {
            return;
        }
        // This test is a separate if, not part of the chain below, so after the login screen
        // starts the chain still runs against the same path.
        if (Constants.PAGE_LOGIN.equals(path)) {
            Intent intent = new Intent(mReactContext, LoginNewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        }
        if (Constants.PAGE_BROWSER.equals(path)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Hands the url field to the system with ACTION_VIEW, so whichever app handles that
            // URI opens it.
            intent.setData(Uri.parse(JSON.parseObject(params).getString("url")));
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_RN_DETAIL.equals(path)) {
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_RN_DETAIL);
            intent.putExtra("id", JSON.parseObject(params).getString("id"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_REFRESH_TABS.equals(path)) {
            // Posts a TabEvent for indexes 0, 1, 3 and 4; index 2 gets none.
            Rx2Bus.getInstance().post(new TabEvent(0));
            Rx2Bus.getInstance().post(new TabEvent(1));
            Rx2Bus.getInstance().post(new TabEvent(3));
            Rx2Bus.getInstance().post(new TabEvent(4));
        } else if (Constants.PAGE_SHARE.equals(path)) {
            // The share dialog is built and shown on the current activity's UI thread, because
            // React Native calls module methods off the main thread.
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareEntity shareEntity = new ShareEntity(JSON.parseObject(params).getString("url"));
                    shareEntity.setTitle(JSON.parseObject(params).getString("name"));
                    // Without an img field the share uses a bundled resource image; otherwise the
                    // img URL is parsed as the image URI.
                    if (TextUtils.isEmpty(JSON.parseObject(params).getString("img"))) {
                        shareEntity.setImageUri(AppUtils.getResourceUri(getCurrentActivity(), 2131230995));
                    } else {
                        shareEntity.setImageUri(Uri.parse(JSON.parseObject(params).getString("img")));
                    }
                    // The share text embeds the product name followed by the url, so both fields
                    // appear in the shared message.
                    shareEntity.setProfile("你的好友给你分享了一个优品商城的优选好物【" + JSON.parseObject(params).getString("name") + "】,快来看看吧!" + JSON.parseObject(params).getString("url"));
                    shareEntity.setType(1);
                    ShareUtils.showShareDialog(ActivityUtils.getTopActivity(), shareEntity, ShareUtils.WECHAT, ShareUtils.CIRCLE, ShareUtils.WEIBO, ShareUtils.QQ);
                }
            });

        } else if (Constants.PAGE_WEB.equals(path)) {
            Intent intent = new Intent(mReactContext, WebViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", JSON.parseObject(params).getString("url"));
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_ARRIVAL_NOTICE.equals(path)) {
            // The callback receives the typed number, and only numbers accepted by
            // PhoneUtils.isMobile reach the API. The product id is read as a string and parsed to
            // int, so a non-numeric id throws NumberFormatException.
            DialogUtils.showInputDialog(getCurrentActivity(), "设置到货通知", "到货后将通过手机短信通知您", "请输入手机号", mobile -> {
                if (PhoneUtils.isMobile(mobile)) {
                    ShopApi.setArrivalNotice(null, Integer.parseInt(JSON.parseObject(params).getString("id")), mobile, (state, msg) -> {
                        // state is the API's success flag; on failure its msg is shown as given.
                        if (state) {
                            ToastUtils.showShort("设置到货通知成功~");
                        } else {
                            ToastUtils.showShort(msg);
                        }
                    });
                } else {
                    ToastUtils.showShort("请输入正确的手机号~");
                }
            });
        } else if (Constants.PAGE_REFUND.equals(path)) {
            // Maps params onto RightChoose. Only an alreadyShip of exactly "1" opens the refund
            // screen in mode 1; any other value opens the choice screen. Each target receives the
            // same object under a differently cased extra key.
            RightChoose rightChoose = JSON.parseObject(params, RightChoose.class);
            String already = rightChoose.getAlreadyShip();
            if (already.equals("1")) {
                Intent intent = new Intent(mReactContext, RightActivity.class);
                intent.putExtra("tag", "refund");
                intent.putExtra("mode", 1);
                intent.putExtra("rightchoose", rightChoose);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mReactContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mReactContext, RightChooseActivity.class);
                intent.putExtra("rightChoose", rightChoose);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mReactContext.startActivity(intent);
            }

        } else if (Constants.PAGE_SEARCH.equals(path)) {
            // The search tracking point is uploaded with a fixed position value before the search
            // screen starts.
            HotEntity hotEntity = JSON.parseObject(params, HotEntity.class);
            Intent intent = new Intent(mReactContext, SearchProductActivity.class);
            intent.putExtra("hot", hotEntity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Map<String, Object> map = new HashMap<>();
            map.put("ec_position", "首页");
            PointUploader.upload(map, PointConstants.SEARCH_CLICK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_CART.equals(path)) {
            // Only a stored TOKEN exactly equal to the empty string sends the user to login; any
            // other stored value opens the cart.
            if ("".equals(AppPrefs.getInstance().get("TOKEN"))) {
                LoginNewActivity.launch();
            } else {
                Intent intent = new Intent(mReactContext, MallCartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mReactContext.startActivity(intent);
            }
        } else if (Constants.PAGE_COMMENT.equals(path)) {
            Intent intent = new Intent(mReactContext, MallCommentActivity.class);
            intent.putExtra("sid", JSON.parseObject(params).getString("sid"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_ADD_ADDRESS.equals(path)) {
            Intent intent = new Intent(mReactContext, AddAddressActivity.class);
            intent.putExtra("how", "add");
            intent.putExtra("hideDelBtn", true);
            // Forwards the raw params text as the order extra, with extras for add mode and a
            // hidden delete button.
            intent.putExtra("order", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_ADDRESS_LIST.equals(path)) {
            Intent intent = new Intent(mReactContext, ManagerActivity.class);
            // Opens ManagerActivity with KEY_FRAGMENT 2 and isChecked set, passing the raw order
            // text as the add-address branch does.
            intent.putExtra("KEY_FRAGMENT", 2);
            intent.putExtra("hideDelBtn", true);
            intent.putExtra("isChecked", true);
            intent.putExtra("order", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_PAY_ORDER.equals(path)) {
            Intent intent = new Intent(mReactContext, PayOrderActivity.class);
            intent.putExtra("order", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_GOODS_DETAIL.equals(path)) {
            RNActivity.launchGoodsDetail(mReactContext, JSON.parseObject(params).getString("id"));
        } else if (Constants.PAGE_ADD_COMMENT.equals(path)) {
            MallAddCommentActivity.launch(mReactContext, JSON.parseObject(params).getInteger("oid"), JSON.parseObject(params).getInteger("tag"), true);
        } else if (Constants.PAGE_CUSTOMER_SERVICE.equals(path)) {
            // Availability is checked here and again inside the callback, because the customer
            // service info arrives asynchronously.
            if (Unicorn.isServiceAvailable()) {
                // Fetches staff id, group id and extra user data for the stored UID; nothing
                // happens when success is false.
                ShopApi.getCustomerServiceInfo((String) AppPrefs.getInstance().get("UID"), getCurrentActivity(), (success, res) -> {
                    if (success) {
                        JSONObject data = JSON.parseObject(res);
                        String staffId = data.getString("staffid");
                        String groupid = data.getString("groupid");
                        String info = data.getString("data");
                        if (!Unicorn.isServiceAvailable()) {
                            return;
                        }
                        ConsultSource source = new ConsultSource("www.mall.example", "UserName", "商品详情");
                        // Group and staff ids are parsed to long only when present, so an empty
                        // field leaves the source's default. A non-numeric value throws
                        // NumberFormatException inside the callback.
                        if (!TextUtils.isEmpty(groupid)) {
                            source.groupId = Long.parseLong(groupid);
                        }
                        if (!TextUtils.isEmpty(staffId)) {
                            source.staffId = Long.parseLong(staffId);
                        }
                        // User info is registered only when the data field is non-empty, and it is
                        // set before the service activity opens.
                        if (!TextUtils.isEmpty(info)) {
                            YSFUserInfo userInfo = new YSFUserInfo();
                            userInfo.userId = (String) AppPrefs.getInstance().get("UID");
                            userInfo.authToken = "auth-token-from-user-server";
                            userInfo.data = info;
                            Unicorn.setUserInfo(userInfo);
                        }
                        Unicorn.openServiceActivity(getCurrentActivity(), "优品商城", source);
                    }
                });
            }
        } else if (Constants.PAGE_ORDER_PAY.equals(path)) {
            // Same launch as the PAGE_PAY_ORDER branch.
            Intent intent = new Intent(mReactContext, PayOrderActivity.class);
            intent.putExtra("order", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_AFTER_SALE_DETAIL.equals(path)) {
            Intent intent = new Intent(mReactContext, AfterMarketDetailActivity.class);
            intent.putExtra("reqid", JSON.parseObject(params).getInteger("reqid"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_MY_ORDER.equals(path)) {
            Intent intent = new Intent(mReactContext, MyOrderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_TOPIC.equals(path)) {
            // Topic and group pages both open RNActivity with an entry tag and a numeric page_id.
            // They differ only in the second extra, title versus group_name.
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_TOPIC);
            intent.putExtra("page_id", JSON.parseObject(params).getInteger("page_id"));
            intent.putExtra("title", JSON.parseObject(params).getString("title"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_GROUP.equals(path)) {
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_GROUP);
            intent.putExtra("page_id", JSON.parseObject(params).getInteger("page_id"));
            intent.putExtra("group_name", JSON.parseObject(params).getString("group_name"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_CONFIRM_ORDER.equals(path)) {
            // Logs the raw order text, then closes any open DialogUtils dialog before the confirm
            // screen starts.
            Log.e("MallLog", params);
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_CONFIRM_ORDER);
            intent.putExtra("order", params);
            DialogUtils.dismissDialog();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_ORDER_DETAIL.equals(path)) {
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_ORDER_DETAIL);
            // oid arrives as a string and is parsed to int here.
            intent.putExtra("oid", Integer.parseInt(JSON.parseObject(params).getString("oid")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_BUY_TOGETHER.equals(path)) {
            // The buy-together, invite and cycle actions act on the top activity from
            // ActivityUtils, not on the React context.
            BuyTogetherDetailActivity.launch(ActivityUtils.getTopActivity(), JSON.parseObject(params).getString("id"));
        } else if (Constants.PAGE_INVITE_FRIENDS.equals(path)) {
            BuyTogetherDetailActivity.inviteFriendsTogetherDialog(ActivityUtils.getTopActivity(), JSON.parseObject(params).getString("group_id"), null);
        } else if (Constants.PAGE_CYCLE.equals(path)) {
            ManagerActivity.launchCycleActivity(ActivityUtils.getTopActivity(), Integer.parseInt(JSON.parseObject(params).getString("id")));
        } else if (Constants.PAGE_DIALOG.equals(path)) {
            // The info dialog shows the raw params text and, like the share dialog, is built on
            // the UI thread.
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showInfoDialog(ActivityUtils.getTopActivity(), params);
                }
            });
        } else if (Constants.PAGE_ORDER_LOGISTICS.equals(path)) {
            // The logistics, after-sale, refund, exchange and comment branches each open
            // RNActivity with their page constant as entry and the raw params as order.
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_ORDER_LOGISTICS);
            intent.putExtra("order", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_ORDER_AFTER_SALE.equals(path)) {
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_ORDER_AFTER_SALE);
            intent.putExtra("order", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_ORDER_REFUND.equals(path)) {
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_ORDER_REFUND);
            intent.putExtra("order", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_ORDER_EXCHANGE.equals(path)) {
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_ORDER_EXCHANGE);
            intent.putExtra("order", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_ORDER_COMMENT.equals(path)) {
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_ORDER_COMMENT);
            intent.putExtra("order", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
            Log.e("MallLog", params);
        // The branches below repeat earlier conditions and are never reached.
        } else if (Constants.PAGE_ORDER_DETAIL.equals(path)) {
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_ORDER_DETAIL);
            intent.putExtra("oid", Integer.parseInt(JSON.parseObject(params).getString("oid")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_BUY_TOGETHER.equals(path)) {
            BuyTogetherDetailActivity.launch(ActivityUtils.getTopActivity(), JSON.parseObject(params).getString("id"));
        } else if (Constants.PAGE_INVITE_FRIENDS.equals(path)) {
            BuyTogetherDetailActivity.inviteFriendsTogetherDialog(ActivityUtils.getTopActivity(), JSON.parseObject(params).getString("group_id"), null);
        } else if (Constants.PAGE_CYCLE.equals(path)) {
            ManagerActivity.launchCycleActivity(getCurrentActivity(), Integer.parseInt(JSON.parseObject(params).getString("id")));
        } else if (Constants.PAGE_DIALOG.equals(path)) {
            DialogUtils.showInfoDialog(ActivityUtils.getTopActivity(), params);
        } else if (Constants.PAGE_ORDER_LOGISTICS.equals(path)) {
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_ORDER_LOGISTICS);
            intent.putExtra("order", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_ORDER_AFTER_SALE.equals(path)) {
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_ORDER_AFTER_SALE);
            intent.putExtra("order", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_ORDER_REFUND.equals(path)) {
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_ORDER_REFUND);
            intent.putExtra("order", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_ORDER_EXCHANGE.equals(path)) {
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_ORDER_EXCHANGE);
            intent.putExtra("order", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_ORDER_COMMENT.equals(path)) {
            Intent intent = new Intent(mReactContext, RNActivity.class);
            intent.putExtra("entry", Constants.PAGE_ORDER_COMMENT);
            intent.putExtra("order", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mReactContext.startActivity(intent);
        } else if (Constants.PAGE_PRODUCT_COMMENT.equals(path)) {
            ProductCommentActivity.launch(mReactContext, JSON.parseObject(params).getString("oid"));

        }


    }

    /**
     * Only the text "返回商品" does anything: it opens the goods detail with params as the id, unless
     * the top activity is already an RNActivity. Other texts are ignored.
     */
    @ReactMethod
    public void alertSth(String text, String params) {
        if ("返回商品".equals(text)) {
            if (!(ActivityUtils.getTopActivity() instanceof RNActivity)) {
                RNActivity.launchGoodsDetail(ActivityUtils.getTopActivity(), params);
            }
        }
    }

    @ReactMethod
    public void showToast(String params) {
        ToastUtils.showShort(params);
    }


    /**
     * Finishes whatever activity ActivityUtils reports on top, not necessarily an RNActivity;
     * navigateBack is the guarded variant.
     */
    @ReactMethod
    public void finishRNActivity() {
        ActivityUtils.getTopActivity().finish();
    }

    /**
     * Reports an operation result to the current activity. The cart screen gets a refresh event
     * posted before its own disMissDialog runs, and the collection screen gets only disMissDialog.
     * The manager screen gets only a ManagerRefreshEvent, and other activities get nothing beyond
     * the log line.
     */
    @ReactMethod
    public void disMissDialog(boolean show, String params) {
        Log.e("MallLog", params);
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof MallCartActivity) {
            Rx2Bus.getInstance().post(new CartRefreshEvent());
            ((MallCartActivity) currentActivity).disMissDialog(show, params);
        }
        if (currentActivity instanceof GoodsCollectionActivity) {
            ((GoodsCollectionActivity) currentActivity).disMissDialog(show, params);
        }
        if (currentActivity instanceof ManagerActivity) {
            Rx2Bus.getInstance().post(new ManagerRefreshEvent());
        }
    }

    @ReactMethod
    public void gotoStorePage() {
        // Posted sticky before MainActivity starts, so a subscriber that registers only after the
        // activity is up still receives the "gotomall" event.
        EventBus.getDefault().postSticky("gotomall");
        Intent intent = new Intent(mReactContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mReactContext.startActivity(intent);
    }

    @ReactMethod
    public void navigateBack() {
        Activity activity = ActivityUtils.getTopActivity();
        // Only an RNActivity on top is finished; calls made while a native screen is on top are
        // ignored.
        if (activity instanceof RNActivity) {
            activity.finish();
        }
    }

    @ReactMethod
    public void addCartId(int id) {
        // Records the id in a static collection on Constants, shared across the app.
        Constants.loadedPageIds.add(id);
    }


    @ReactMethod
    public void navigateToUploadPoint(String eventName, String params) {
        // params must be a JSON object. Its entries are copied one by one into a HashMap for
        // PointUploader.upload, and each value keeps the type the parser gave it.
        JSONObject jsonObject = JSON.parseObject(params);
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            map.put(entry.getKey(), entry.getValue());

        }
        PointUploader.upload(map, eventName);
    }

    /**
     * Returns true when the last accepted call was less than DELAY_TIME ago. Rejected calls do not
     * move lastClickTime, so the window counts from the last accepted call. Example: after a call
     * accepted at 10000 ms, calls at 10600 and 10900 are dropped (gaps 600 and 900), and one at
     * 11100 (gap 1100) is accepted and recorded.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A gap of zero or less, as with two calls in the same millisecond or a clock set back,
        // counts as a new click.
        if (0 < timeD && timeD < DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @ReactMethod
    public void savePhotoAction(String url) {
        // Casts the top activity to AppCompatActivity, so a top activity of any other type throws
        // ClassCastException.
        AppCompatActivity context = (AppCompatActivity) ActivityUtils.getTopActivity();
        downloadImgToDCIM(context, url);
    }

    private void downloadImgToDCIM(AppCompatActivity context, String path) {
        // A URL already in the set is still downloading, so a repeat request only shows a short
        // toast and returns.
        if (downloadPathSet.contains(path)) {
            ToastUtils.showTextWithDuration("下载中，请稍后...", 200L);
            return;
        }
        downloadPathSet.add(path);
        // The target file is derived from the URL by DownloadRequest.getTargetFile.
        File destFile = DownloadRequest.getTargetFile(path);
        DownloadRequest downloadRequest = new DownloadRequest(path, destFile.getPath());
        DownloadClient.getInstance().download(downloadRequest, new DownloadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Removing the URL first lets the same image be saved again later.
                downloadPathSet.remove(path);
                File file = new File(result);
                // Broadcasts a media scan request for the saved file so the gallery picks it up.
                // The broadcast goes through the activity captured when the request was made.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                ToastUtils.showTextWithDuration("保存成功", 200L);
                context.sendBroadcast(intent);
            }

            @Override
            public void onFail(Throwable e) {
                // The URL is released on failure too, so the user can retry.
                downloadPathSet.remove(path);
                Log.e("MallLog", "save image failed: " + path, e);
                ToastUtils.showTextWithDuration("保存失败", 200L);
            }
        });
    }
}
