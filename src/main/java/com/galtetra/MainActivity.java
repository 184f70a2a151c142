/*
 * Hosts the main screen: a bottom tab bar above a FrameLayout in which a home fragment (community
 * and article pages), a mall fragment and a "mine" fragment are swapped by hiding the current one
 * and showing the target. onCreate handles push JSON, deep-link query parameters and the injected
 * routerInfo to open detail screens. It also subscribes to Rx2Bus events that switch tabs, restyle
 * the community tab or toggle a mask. Each onStart checks for updates, which can open a
 * maintenance screen, a forced dialog or an optional dialog. Both dialogs lead to downloadApk,
 * which passes a permission aspect before a thread downloads and installs the APK or reports
 * failure through downloadHandler.
 */
package com.galtetra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.aop.annotation.RequirePermission;
import com.galtetra.aop.antishake.PermissionAspect;
import com.galtetra.api.CommonService;
import com.galtetra.api.HomeService;
import com.galtetra.api.MessageService;
import com.galtetra.app.R;
import com.galtetra.contententity.UpdateEntity;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.base.LayoutDialog.DialogBuilder;
import com.galtetra.daddylabbaselibrary.base.entity.AdvertiseEntity;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.event.GoToLoginEvent;
import com.galtetra.daddylabbaselibrary.event.HomeEvent;
import com.galtetra.daddylabbaselibrary.event.JumpEvent;
import com.galtetra.daddylabbaselibrary.event.LoginEvent;
import com.galtetra.daddylabbaselibrary.event.PushEvent;
import com.galtetra.daddylabbaselibrary.event.ShowArticleEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.ActivityStack;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DeepLinkRouter;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.FileLogger;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.data.MessageCounts;
import com.galtetra.data.holder.BooleanHolder;
import com.galtetra.data.holder.EmptyMarker;
import com.galtetra.data.holder.ListToppingEvent;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.httphelper.UpdateApi;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;
import com.galtetra.ugccontroller.activity.WriteTopicActivity;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugccontroller.home.HomeFragment;
import com.galtetra.ugccontroller.newmine.MineNewUgcFragment;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;
import com.galtetra.ugcentity.MessageCountEntity;
import com.galtetra.ugcentity.TypeMallEntity;
import com.galtetra.view.widget.HomeBottomTabLayout;
import com.galtetra.wxapi.MaintainActivity;
import com.wanglu.photoviewerlibrary.TextDrawable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tab_mall)
    HomeBottomTabLayout tabMall;

    @BindView(R.id.tab_community)
    HomeBottomTabLayout tabCommunity;

    @BindView(R.id.tab_mine)
    HomeBottomTabLayout tabMine;

    @BindView(R.id.tab_article)
    HomeBottomTabLayout tabArticle;

    @BindView(R.id.fragmentContent)
    FrameLayout fragmentContent;
    /**
     * One fragment serves two tabs: homeFragment.show(0) is the community page and show(1) is the
     * article page.
     */
    HomeFragment homeFragment;
    Fragment mallFragment;
    MineNewUgcFragment mineFragment;

    /**
     * Set from the "guestlogin" extra by MainActivity$$ARouter$$Autowired; when true, onCreate
     * shows the guest success dialog.
     */
    boolean guestLogin;

    /**
     * onDestroy resets this static reference to null.
     */
    public static MainActivity mainActivity = null;
    String routerInfo;

    DialogBuilder guestSuccessDialog;

    DialogBuilder forceUpdateDialog;

    DialogBuilder normalUpdateDialog;

    /**
     * Last unread community message count from fetchMessageUnreadCount, pushed to the home
     * fragment's red point.
     */
    private int communityMessageNum;

    @BindView(R.id.ll_btn)
    ViewGroup mLlBottomTabContainer;

    @BindView(R.id.fl_mask)
    View panelBgMask;

    @BindView(R.id.tv_desc)
    TextDrawable panelDesc;

    @BindView(R.id.v_line)
    View mLlBottomLine;

    private FragmentManager fragmentManager;
    /**
     * onCreate fills this list in the order community, article, mall, mine, and that order defines
     * the indices 0 to 3 used by selectTab.
     */
    List<HomeBottomTabLayout> bottomTabs = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils2.applyStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true, true);
    }

    /**
     * Creates the fragments and fragmentManager; it must run before the first switchFragment,
     * which uses fragmentManager. The mall fragment comes from MallRouterProxy and may be null,
     * and switchFragment ignores a null target.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 1);
        homeFragment = new HomeFragment();
        homeFragment.setArguments(bundle);
        mallFragment = MallRouterProxy.getMallFragment(1);
        Bundle mineBundle = new Bundle();
        mineBundle.putInt("tag", 4);
        mineFragment = new MineNewUgcFragment();
        mineFragment.setArguments(mineBundle);
    }

    /**
     * Starts as a fresh Fragment that is never added, so the first switchFragment still has a
     * non-null fragment to hide.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Drops any "Tool" entry from the saved state so it is not restored later.
        if (outState != null) {
            outState.remove("Tool");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The same "Tool" entry is removed before super.onCreate restores state from the bundle.
        if (savedInstanceState != null) {
            savedInstanceState.remove("Tool");
        }
        super.onCreate(savedInstanceState);
        checkMainProcess();
        initData2();

        Uri data = getIntent().getData();
        String intentJsonStr=getIntent().getStringExtra("intentJsonStr");
        FileLogger.info("Common","dataString = "+getIntent().getStringExtra("data")+",intentJsonStr = "+intentJsonStr);

        // Push payloads passed as "intentJsonStr" are handled before deep-link parameters.
        if(!TextUtils.isEmpty(intentJsonStr)){
            handlePushJson(intentJsonStr);
        }
        // A deep link acts only when it has a detailId. The id is parsed as a double and
        // truncated, so detailId=12.0 opens id 12. A type other than article, topic or dynamic
        // does nothing.
        if (data != null && data.getQueryParameter("detailId") != null) {
            String type = data.getQueryParameter("type");
            //打开指定的外部动态
            if("article".equals(type)){
                UgcArticleNewActivity.launch(0,"外部网页", (int) Double.parseDouble(data.getQueryParameter("detailId")));
            }else if("topic".equals(type)){
                TopicDetailActivity.launch((int) Double.parseDouble(data.getQueryParameter("detailId")),"外部网页",0);
            }else if("dynamic".equals(type)){
                DynamicNewActivity.launch((int) Double.parseDouble(data.getQueryParameter("detailId")),"外部网页");
            }
        }
        // The dialog is built once and reused, sized to wrap its content, and cannot be dismissed
        // by an outside touch.
        if (guestLogin) {// 游客登录成功
            if (guestSuccessDialog == null) {
                guestSuccessDialog = new DialogBuilder(mContext, R.style.dialog,
                        R.layout.dialog_guest_success);
            }
            guestSuccessDialog.build().show();
            guestSuccessDialog.getDialog().setCanceledOnTouchOutside(false);
            Window dialogWindow = guestSuccessDialog.getDialog().getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.width = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(p);
            guestSuccessDialog.getDialog().show();
            // After 500 ms, logoutHandler case 2 dismisses this dialog.
            logoutHandler.sendEmptyMessageDelayed(2, 500);
        }
        // initView runs before the tabs are added. selectTab(0) comes after the tabs are added,
        // because otherwise it would have nothing to highlight.
        initView();
        bottomTabs.add(tabCommunity);
        bottomTabs.add(tabArticle);
        bottomTabs.add(tabMall);
        bottomTabs.add(tabMine);
        selectTab(0);
        // 监听Rxbus
        disposables.add(Rx2Bus.getInstance().toObservable(JumpEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(jumpEvent -> onJumpEvent(jumpEvent)));
        disposables.add(Rx2Bus.getInstance().toObservable(GoToLoginEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(goToLoginEvent -> onGoToLoginEvent(goToLoginEvent)));
        disposables.add(Rx2Bus.getInstance().toObservable(HomeEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(homeEvent -> onHomeEvent(homeEvent)));
        disposables.add(Rx2Bus.getInstance().toObservable(PushEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(pushEvent -> onPushEvent(pushEvent)));
        disposables.add(Rx2Bus.getInstance().toObservable(ShowArticleEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(showArticleEvent -> onShowArticleEvent(showArticleEvent)));
        disposables.add(Rx2Bus.getInstance().toObservable(ListToppingEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(listToppingEvent -> onCommunityTabEvent(listToppingEvent)));
        disposables.add(Rx2Bus.getInstance().toObservable(BooleanHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(topBarEvent -> onBottomBarEvent(topBarEvent)));
        // With false, this only records mallJumpType and, for type 2, refreshes user data; no
        // screen opens.
        getMallJump(false);

        // The injected route is followed last, once tabs and listeners exist.
        if (!TextUtils.isEmpty(routerInfo)) {
            DeepLinkRouter.route(MainActivity.this, routerInfo, "");
        }
    }

    private void onJumpEvent(JumpEvent jumpEvent) throws Exception {
        // The handled flag is kept on the event object itself, so a JumpEvent delivered again is
        // ignored.
        if (!jumpEvent.isHasJump()) {
            jumpEvent.setHasJump(true);
            handleIntentUrl(jumpEvent.getParams());
        }
    }

    private static void onGoToLoginEvent(GoToLoginEvent goToLoginEvent) throws Exception {
        AppRouter.navigatePreLoginDefault();
    }

    private void onHomeEvent(HomeEvent homeEvent) throws Exception {
        // When the activity is in the background, it is brought forward with NEW_TASK and then
        // index 1 selects community and 2 selects mall. In the foreground, only index 1 switches
        // tabs.
        if (!isForeground) {
            Intent intent = new Intent(MainActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            if (1 == homeEvent.getIndex()) {
                onViewClicked(tabCommunity);
            } else if (2 == homeEvent.getIndex()) {
                onViewClicked(tabMall);
            }
        } else if (1 == homeEvent.getIndex()) {
            onViewClicked(tabCommunity);
        }
    }

    private void onPushEvent(PushEvent pushEvent) throws Exception {
        handlePushJson(pushEvent.getData());
    }

    private void onShowArticleEvent(ShowArticleEvent showArticleEvent) throws Exception {
        showArticleTab();
    }

    private void onCommunityTabEvent(ListToppingEvent listToppingEvent) throws Exception {
        // In topping mode the community tab shows the go-to-top icon. onViewClicked checks for
        // that icon to post EmptyMarker and restore the normal icon.
        if (listToppingEvent.isTopping()) {
            tabCommunity.setTabIcon(R.mipmap.ic_home_go_top);
            tabCommunity.setTabText("顶部");
        } else {
            tabCommunity.setTabText("社区");
            tabCommunity.setTabSelectedIcon(listToppingEvent.getSelectedStyle());
            tabCommunity.setTabSelectedColor(listToppingEvent.getSelectedStyle());
        }
    }

    private void onBottomBarEvent(BooleanHolder topBarEvent) throws Exception {
        // True removes the bottom bar's elevation and shows the mask starting below the home
        // fragment's app bar. False restores 12 dp of elevation and hides the mask with a zero top
        // margin.
        if (topBarEvent.getFlag()) {
            mLlBottomTabContainer.setElevation(DensityUtils.dpToPx(0));
            panelBgMask.setVisibility(View.VISIBLE);
            setPanelBgMaskTop(homeFragment.getAppBarHeight());
        } else {
            mLlBottomTabContainer.setElevation(DensityUtils.dpToPx(12));
            panelBgMask.setVisibility(View.GONE);
            setPanelBgMaskTop(0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkMainProcess() {
        getPackageName().equals(BaseApplication.getCurProcessName(this));
    }

    private void initData2() {
    }

    private void setPanelBgMaskTop(int top) {
        // The new RelativeLayout params copy the current width and height, and only the top margin
        // is set; the other margins become 0.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panelBgMask.getLayoutParams());
        layoutParams.setMargins(0, top, 0, 0);
        panelBgMask.setLayoutParams(layoutParams);
    }

    /**
     * True between onResume and onPause; onHomeEvent reads it to decide whether to relaunch this
     * activity.
     */
    public static boolean isForeground = false;

    /**
     * Message 1 shows the logout toast; message 2 dismisses the guest success dialog that onCreate
     * schedules.
     */
    Handler logoutHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtils.showLong(getString(R.string.logo_out));
                    break;
                case 2:
                    guestSuccessDialog.getDialog().dismiss();
                default:
                    break;
            }

        }
    };

    // 下载失败提示，21 为强制更新
    Handler downloadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 21:
                    new AlertDialog.Builder(mContext).setMessage(R.string.download_fail)
                            .setPositiveButton(R.string.sure, null).show();
                    // After a failed forced download, the alert is shown and every activity
                    // tracked by ActivityStack is finished right away.
                    ActivityStack.finishAllActivities();
                    break;
                case 23:
                    new AlertDialog.Builder(mContext).setMessage(R.string.download_fail)
                            .setPositiveButton(R.string.sure, null).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 处理通知点击跳转逻辑
     */
    private void handlePushJson(String pushJson) {
        // A null parse result skips all handling.
        JSONObject jsonObject = JSONObject.parseObject(pushJson);
        if (jsonObject != null) {
            // pushtype chooses the screen: article opens UgcArticleNewActivity with id and cmsid,
            // daily opens the daily push, and jumpToHtml opens jumpUrl full screen. The value "ec"
            // does nothing.
            String pushType = jsonObject.getString("pushtype");
            if ("article".equals(pushType)) {
                Intent intent2 = new Intent(this, UgcArticleNewActivity.class);
                intent2.putExtra("id", jsonObject.getString("id"));
                // fastjson's getIntValue gives 0 when "cmsid" is missing.
                intent2.putExtra("cms_id", jsonObject.getIntValue("cmsid"));
                // CLEAR_TOP together with NEW_TASK reuses an existing article screen in the task
                // by clearing the activities above it.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
            } else if ("daily".equals(pushType)) {
                UgcRouterProxy.goDailyPush();
            } else if ("jumpToHtml".equals(pushType)){
                String jumUrl = jsonObject.getString("jumpUrl");
                if (!TextUtils.isEmpty(jumUrl)){
                    // The web page opens only when ActivityStack reports a top activity.
                    Activity activity = ActivityStack.getTopActivity();
                    if (activity != null) {
                        UgcRouterProxy.goWebViewFull(null,jumUrl,"分享页");
                    }
                }
            } else if ("ec".equals(pushType)) {
            }
            // Independent of pushtype, a non-empty "data" with type "message" is parsed as unread
            // counts and posted on Rx2Bus. When a TOKEN is cached, the counts are also fetched
            // again from the server.
            String data = jsonObject.getString("data");
            if (!TextUtils.isEmpty(data) && "message".equals(jsonObject.getString("type"))) {
                MessageCountEntity.DataBean messageData = JSON.parseObject(data, MessageCountEntity.DataBean.class);
                Rx2Bus.getInstance().post(new MessageCounts.MessageDataHolder(messageData));
                if (CacheManager.getInstance().getPersistent("TOKEN") != null) {
                    refreshMessageCount();
                }
            }
        }
    }

    public void initView() {
        // Registers for the sticky EventBus string handled by change. initFragments must come
        // before switchFragment because it creates fragmentManager.
        EventBus.getDefault().register(this);
        initFragments();
        switchFragment(homeFragment);
        if (CacheManager.getInstance().getPersistent("TOKEN") != null) {
            refreshMessageCount();
        }
        // A LoginEvent refreshes or clears counts, and any MessageCounts.EmptyWrapper posted on
        // Rx2Bus triggers a new unread-count fetch.
        addDisposable(Rx2Bus.getInstance().toObservable(LoginEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(loginEvent ->
                onLoginEvent(loginEvent)
        ));
        addDisposable(Rx2Bus.getInstance().toObservable(MessageCounts.EmptyWrapper.class).observeOn(AndroidSchedulers.mainThread()).subscribe(emptyWrapper ->
                refreshMessageCount()
        ));
        // The intent's "data" URL is handled 300 ms later on the main looper instead of during
        // setup.
        new Handler().postDelayed(this::handleIntentData, 300);
        // Without a token, only the single tag "游客" is subscribed; with a token, the tag list is
        // fetched from the server first.
        if (TextUtils.isEmpty(AppUtils.getToken())) {
            Set<String> tags = new HashSet<>();
            tags.add("游客");
            subscribeTags(tags);
        } else {
            loadTagList();
        }
    }

    private void onLoginEvent(LoginEvent loginEvent) throws Exception {
        // On login, counts (when a TOKEN is cached) and user data are refreshed. On logout, the
        // community tab is selected and the red point is set to 0.
        if (loginEvent.isLogin()) {//登录了
            if (CacheManager.getInstance().getPersistent("TOKEN") != null) {
                refreshMessageCount();
            }
            refreshUserData();
        } else {//退出了
            onViewClicked(tabCommunity);
            homeFragment.setRedPointNum(0);
        }
    }

    private void handleIntentData() {
        String data = getIntent().getStringExtra("data");
        handleIntentUrl(data);
    }

    /**
     * On success, the unread count is stored and shown on the home fragment's red point. An error
     * leaves the previous count in place.
     */
    private void refreshMessageCount() {
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(MessageService.class)
                .fetchMessageUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<MessageCountEntity.DataBean>(this) {
                    @Override
                    public void onSuccess(MessageCountEntity.DataBean dataBean) {
                        handleMessageCount(dataBean);
                    }

                    private void handleMessageCount(MessageCountEntity.DataBean dataBean) {
                        if (dataBean != null) {
                            communityMessageNum = dataBean.community_message_num;
                            homeFragment.setRedPointNum(communityMessageNum);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
        // The user UGC result goes to handleUgcData, which has an empty body.
        MineRetrofitHelper.loadUserUgc(this, (isSuccess, dataBean) -> {
            handleUgcData(isSuccess, dataBean);
        });
    }

    private static void handleUgcData(boolean isSuccess, UserUgcEntity.DataBean dataBean) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the app checks again. Each show method returns
        // early while its dialog is already showing, which keeps dialogs from stacking.
        checkAppUpdate();
    }

    @Override
    protected void onResume() {
        // The foreground flag is set before super.onResume runs.
        isForeground = true;
        super.onResume();
        Constants.mainActivityAlive = true;
        Log.e("tag MainActivity", "" + System.currentTimeMillis());
    }

    public void getMallJump(boolean addToHomepage) {
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(HomeService.class)
                .changeBottomTab()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<TypeMallEntity>(this) {
                    @Override
                    public void onSuccess(TypeMallEntity typeMallEntity) {
                        handleMallJump(typeMallEntity);
                    }

                    // jump_type 3 and 4 call the show methods only when addToHomepage is true.
                    // Type 2 refreshes user data when a TOKEN is cached and opens the mall main
                    // page only when addToHomepage is true. A null entity or an error leaves
                    // mallJumpType at its previous value.
                    private void handleMallJump(TypeMallEntity typeMallEntity) {
                        if (typeMallEntity != null) {
                            mallJumpType = typeMallEntity.jump_type;
                            if (3 == mallJumpType && addToHomepage) {
                                showJumptoShoppingMall();
                            } else if (4 == mallJumpType && addToHomepage) {
                                showJumptoShoppingMallNew();
                            } else if (2 == mallJumpType) {
                                if (CacheManager.getInstance().getPersistent("TOKEN") != null) {
                                    refreshUserData();
                                }
                                if (addToHomepage)
                                    MallRouterProxy.goMainPage(1);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    public void getMallAdDialog() {
    }

    /**
     * 显示广告弹窗
     */
    public void getAdDialog() {
        // Asks for advertise slot 2. Only an entity with a non-empty img_url is tracked and shown
        // as a popup.
        LoginRepository.getAdvertise(this, 2, new Callback2() {
            @Override
            public void onSuccess(Object object) {
                handleAdvertise((AdvertiseEntity) object);
            }

            private void handleAdvertise(AdvertiseEntity entity) {
                if (entity != null && !TextUtils.isEmpty(entity.img_url)) {
                    EventTracker.trackKeyValues("CMS_PopupadShow", "cms_popupad_name", entity.title);
                    DialogUtils.showAlertMallDialog(MainActivity.this, () -> onPopupClick(entity), false, entity.img_url);
                }
            }

            private void onPopupClick(AdvertiseEntity entity) {
                // The click is tracked with a fixed popup name, not entity.title, and then routed
                // to the entity's jump_detail.
                EventTracker.trackKeyValues("CMS_PopupadClick", "cms_popupad_name", "社区弹窗名称（插屏）");
                DeepLinkRouter.route(MainActivity.this, entity.jump_detail, entity.title);

            }

            @Override
            public void onFail(String message) {

            }
        });

    }

    public void showJumptoShoppingMall() {

    }

    public void showJumptoShoppingMallNew() {

    }

    private void handleIntentUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The URL is parsed once per parameter. article uses cmsId, while topic and dynamic use
        // detailId. For example, a query of type=topic&detailId=5 opens topic 5.
        String type = Uri.parse(url).getQueryParameter("type");
        String detailId = Uri.parse(url).getQueryParameter("detailId");
        String cmsId = Uri.parse(url).getQueryParameter("cmsId");
        String loadUrl = Uri.parse(url).getQueryParameter("loadUrl");
        // A missing or non-numeric id makes Double.parseDouble throw; the catch below prints the
        // error and nothing opens.
        try {
            if ("article".equals(type)) {
                UgcArticleNewActivity.launch(0, "网页", (int) Double.parseDouble(cmsId));
            } else if ("topic".equals(type)) {
                TopicDetailActivity.launch((int) Double.parseDouble(detailId), "外部分享", 0);
            } else if ("dynamic".equals(type)) {
                DynamicNewActivity.launch((int) Double.parseDouble(detailId), "首页");
            } else if ("html".equals(type)) {

                UgcRouterProxy.goWebViewByTag(loadUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.mainActivityAlive = false;
        // Clears the static reference after destruction.
        MainActivity.mainActivity = null;
    }

    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms sends a HOME intent without finishing the activity.
        // Presses at t=0 and t=1500 go home; presses at t=0 and t=2500 show the toast again and
        // reset the timer.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            this.overridePendingTransition(0, 0);

        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();

        }
    }


    /**
     * A null target is ignored. The current fragment is always hidden, the target is added into
     * fragmentContent the first time, later calls only show it, and the transaction is committed.
     */
    private void switchFragment(Fragment targetFragment) {
        if (targetFragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(currentFragment);
        currentFragment = targetFragment;
        if (!targetFragment.isAdded()) {
            fragmentTransaction.add(R.id.fragmentContent, targetFragment).show(targetFragment).commit();
        } else {
            fragmentTransaction.show(targetFragment).commit();
        }
    }

    /**
     * Stays -1 until getMallJump receives a non-null TypeMallEntity.
     */
    int mallJumpType = -1;

    /**
     * Sticky, so a string posted before register is still delivered. "forceupdate" triggers a new
     * check only while the forced dialog has never been built; "gotomall" does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void change(String str) {

        boolean isExpire = (boolean) PrefsHelper.getInstance(getApplicationContext(), "GalteTra").get("ISEXPIRE", false);
        if ("forceupdate".equals(str)) {
            if (forceUpdateDialog == null) {
                checkAppUpdate();
            }
        } else if ("gotomall".equals(str)) {
        }

    }

    private void refreshUserData() {
    }

    /**
     * 提醒更新，提示可以忽略
     */
    public void showNotifyDialog(Context context, UpdateEntity.DataBean dataBean) {
        // Built once and reused; a call while the dialog is showing returns before anything
        // changes.
        if (normalUpdateDialog == null) {
            normalUpdateDialog = new DialogBuilder(context, R.style.update_dialog,
                    R.layout.dialog_force_update_nor);
            normalUpdateDialog.build();
        }
        if (normalUpdateDialog.getDialog().isShowing()) {
            return;
        }
        normalUpdateDialog.getDialog().show();
        normalUpdateDialog.getDialog().setCanceledOnTouchOutside(false);
        Window dialogWindow = normalUpdateDialog.getDialog().getWindow();
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 80 percent of the display width, for example 1080 px gives 864 px.
        p.width = (int) (d.getWidth() * 0.8);
        dialogWindow.setAttributes(p);
        TextView tv_content = normalUpdateDialog.getDialog().findViewById(R.id.tv_content);
        StringBuilder sb = new StringBuilder();
        // Each update log line is followed by a newline, so three entries give three lines and a
        // trailing newline.
        for (String update_log : dataBean.update_logs) {
            sb.append(update_log);
            sb.append("\n");
        }
        tv_content.setText(sb.toString());
        TextView tv_version = normalUpdateDialog.getDialog().findViewById(R.id.tv_version);
        tv_version.setText(dataBean.version);

        TextView tv_update = normalUpdateDialog.getDialog().findViewById(R.id.tv_update);
        TextView tv_update_later = normalUpdateDialog.getDialog().findViewById(R.id.tv_update_later);
        // New listeners are attached on each show, replacing the ones from the previous show.
        tv_update.setOnClickListener(new MainActivity$7(this, context));
        tv_update_later.setOnClickListener(new MainActivity$8(this));
    }

    /**
     * 强制更新
     */
    public void showNotifyForceDialog(Context context, UpdateEntity.DataBean dataBean) {
        // On first build, the forced dialog can be closed neither by the back key nor by an
        // outside touch. Its only exit is the update button.
        if (forceUpdateDialog == null) {
            forceUpdateDialog = new DialogBuilder(context, R.style.update_dialog,
                    R.layout.dialog_force_update);
            forceUpdateDialog.build();
            forceUpdateDialog.getDialog().setCanceledOnTouchOutside(false);
            forceUpdateDialog.getDialog().setCancelable(false);
        }
        if (forceUpdateDialog.getDialog().isShowing()) {
            return;
        }
        forceUpdateDialog.getDialog().show();
        forceUpdateDialog.getDialog().setCanceledOnTouchOutside(false);
        Window dialogWindow = forceUpdateDialog.getDialog().getWindow();
        WindowManager m = ((Activity) context).getWindowManager();

        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = (int) (d.getWidth() * 0.8);
        TextView tv_content = forceUpdateDialog.getDialog().findViewById(R.id.tv_content);
        StringBuilder sb = new StringBuilder();
        for (String update_log : dataBean.update_logs) {
            sb.append(update_log);
            sb.append("\n");
        }
        tv_content.setText(sb.toString());
        dialogWindow.setAttributes(p);

        TextView tv_version = forceUpdateDialog.getDialog().findViewById(R.id.tv_version);
        tv_version.setText(dataBean.version);
        TextView tv_update = forceUpdateDialog.getDialog().findViewById(R.id.tv_update);
        tv_update.setOnClickListener(v -> onUpdateClick(context, v));

    }

    //点击立即更新
    private void onUpdateClick(Context context, View v) {
        // Code 21 means that a failed download closes every activity through downloadHandler.
        downloadApk(context, 21);
        forceUpdateDialog.getDialog().dismiss();
    }

    /**
     * Static bridge that lets MainActivity$7, a separate class, reach the private downloadApk.
     */
    static void startDownload(MainActivity activity, Context context, int code) {
        activity.downloadApk(context, code);
    }

    /**
     * The annotation is read at runtime from the method behind downloadApkStaticPart and handed to
     * PermissionAspect together with the call.
     */
    @RequirePermission(permissions = "permission_storage", rationale = "为了更方便安全的存储安装包，请您开启\"存储权限\"")
    private void downloadApk(Context context, int code) {
        // Runs the body, runDownloadApk, through the permission advice once storage is granted.
        JoinPoint joinPoint = Factory.makeJP(downloadApkStaticPart, this, this, context, Conversions.intObject(code));
        PermissionAspect.aspectOf().aroundPermission(new MainActivityCallAdvice(new Object[]{this, context, Conversions.intObject(code), joinPoint}).linkClosureAndJoinPoint(69648),
                ((MethodSignature) downloadApkStaticPart.getSignature()).getMethod().getAnnotation(RequirePermission.class));
    }

    static final void runDownloadApk(MainActivity activity, Context context, int code, JoinPoint joinPoint) {
        // The dialog is shown non-cancelable with a horizontal bar before the thread starts, so
        // the downloader can report progress into it and the user cannot dismiss it midway.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在下载更新");
        dialog.show();
        new MainActivity$9(activity, dialog, context, code).start();
    }

    private static final JoinPoint.StaticPart downloadApkStaticPart;

    static {
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        // This signature must keep naming downloadApk with (Context, int), because downloadApk
        // looks up its RequirePermission annotation through it.
        downloadApkStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "downloadApk",
                "com.galtetra.MainActivity", "android.content.Context:int", "context:code", "", "void"), 0);
    }

    protected void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N on, the APK is shared as a content URI from the package's ".provider"
        // FileProvider with a read grant. Older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file),
                    "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    @OnClick({R.id.tab_mine, R.id.tab_mall, R.id.tab_article, R.id.tab_community, R.id.btn_tool, R.id.ll_btn, R.id.fl_mask})
    public void onViewClicked(View view) {
        // Community: if needed, switches to the home fragment and shows page 0. When the tab shows
        // the go-to-top icon, it posts EmptyMarker and restores the selected icon.
        if (view.getId() == R.id.tab_community) {
            if (currentFragment != homeFragment) {
                switchFragment(homeFragment);
            }
            homeFragment.show(0);
            selectTab(0);

            if (tabCommunity.getTabIcon() == R.mipmap.ic_home_go_top) {
                // Only a stored COUNTRANCK of 1 is changed, to 2, and tracked, so that page view
                // is reported once.
                int isShow = (int) PrefsHelper.getInstance(mContext, "GalteTra").get("COUNTRANCK", 0);
                if (isShow == 1) {
                    PrefsHelper.getInstance(mContext, "GalteTra").put("COUNTRANCK", 2);
                    EventTracker.trackEvent(TrackEvents.cmsHomePageView);
                }
                Rx2Bus.getInstance().post(new EmptyMarker());
                tabCommunity.setTabIcon(R.mipmap.ic_home_community_selected);
            }

        } else if (view.getId() == R.id.tab_mall) {
            EventTracker.trackKeyValues(TrackEvents.cmsTabClick, "cms_tab_type", "商城页");
            //商城
            switchFragment(mallFragment);
            selectTab(2);
        } else if (view.getId() == R.id.tab_article) {
            //文章
            showArticleTab();
        } else if (view.getId() == R.id.tab_mine) {
            //我的
            switchFragment(mineFragment);
            selectTab(3);
            // Posting ListToppingEvent(false, false) resets the community tab to its normal text
            // and style.
            Rx2Bus.getInstance().post(new ListToppingEvent(false, false));
        } else if (view.getId() == R.id.btn_tool || view.getId() == R.id.fl_mask) {
            WriteTopicActivity.launch("", "底部导航");
        }
    }

    /**
     * Shared by the article tab and ShowArticleEvent: page 1 of the home fragment, tab index 1,
     * and a reset of the community tab.
     */
    private void showArticleTab() {
        if (currentFragment != homeFragment) {
            switchFragment(homeFragment);
        }
        homeFragment.show(1);
        selectTab(1);
        Rx2Bus.getInstance().post(new ListToppingEvent(false, false));
    }

    public static int currentTab = 0;

    /**
     * Index 0 to 3 maps to a tracked tab type; any other index is reported as "我的页". The tab at
     * the matching index gets setView(1) and every other tab gets setView(0).
     */
    private void selectTab(int index) {
        currentTab = index;

        String tabType = "";
        switch (currentTab) {
            case 0:
                tabType = "首页";
                break;
            case 1:
                tabType = "文章页";
                break;
            case 2:
                tabType = "商城页";
                break;
            case 3:
            default:
                tabType = "我的页";
                break;

        }
        EventTracker.trackKeyValues(TrackEvents.cmsTabClick, "cms_tab_type", tabType);
        // For example, index 2 sets the mall tab to 1 and community, article and mine to 0.
        for (int i = 0; i < bottomTabs.size(); i++) {
            if (i == index)
                bottomTabs.get(i).setView(1);
            else
                bottomTabs.get(i).setView(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request 107 with RESULT_OK shows a permission-granted toast; other results are only
            // passed to super.
            if (requestCode == 107) {
                Toast.makeText(mContext, "权限获取成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void loadTagList() {
        // The UID comes from the "GalteTra" preferences and defaults to "".
        String uid = (String) PrefsHelper.getInstance(mContext, "GalteTra").get("UID", "");
        setUid(uid);
        RxRetrofitHelper.getInstance().getRetrofitServer(CommonService.class).fetchUserLabels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<List<String>>(this) {
                    @Override
                    public void onSuccess(List<String> data) {
                        handleTags(data);
                    }

                    private void handleTags(List<String> data) {
                        // Only a non-empty label list is subscribed, turned into a set so
                        // duplicates collapse.
                        if (data != null && data.size() > 0)
                            subscribeTags(new HashSet<>(data));
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    private void setUid(String uid) {
    }

    private void subscribeTags(Set<String> tags) {
    }

    /**
     * 检测升级
     */
    private void checkAppUpdate() {
        UpdateApi.checkUpdate(this, new Callback2() {
            @Override
            public void onSuccess(Object object) {
                handleUpdate((UpdateEntity.DataBean) object);
            }

            private void handleUpdate(UpdateEntity.DataBean data) {
                // The maintenance flag takes priority: it opens MaintainActivity with the data and
                // finishes this screen. Otherwise is_force 1 shows the forced dialog, and
                // is_update 1 shows the optional one.
                if (data.mainTainModelFlag) {
                    Intent intent = new Intent(mContext, MaintainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("maintain", data);
                    turnToActivityWithFinish(intent);
                } else if (1 == data.is_force) {
                    // 1 强制更新
                    showNotifyForceDialog(mContext, data);
                } else if (data.is_update == 1) {
                    // The optional dialog is skipped when the stored "DATE" equals today's
                    // formatted date. Pressing later stores today, so a second onStart the same
                    // day finds a match and shows nothing, while the next day differs and shows it
                    // again.
                    if (!TimeUtils.formatDate(TimeUtils.currentTimestamp(), "").equals(PrefsHelper.getInstance(getApplicationContext(), "GalteTra").get("DATE", ""))) {
                        showNotifyDialog(mContext, data);
                    }

                }

            }

            @Override
            public void onFail(String message) {

            }
        });
    }
}
