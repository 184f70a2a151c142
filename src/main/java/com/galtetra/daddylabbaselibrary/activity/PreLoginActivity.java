/*
 * Lets the user choose a login route (WeChat, Weibo, QQ or phone). The three third-party routes
 * only start when the agreement checkbox is ticked, and the checkbox state is kept in the "CHECK"
 * prefs. Weibo and QQ get an SDK token, and LoginRepository exchanges it with the server. A new
 * user, or an account whose mobile is "", is sent to BindPhoneDialogFragment; any other account
 * has its session stored and the screen closes. For WeChat this activity only fetches a state
 * value and sends the auth request. Bind conflicts arrive later as ShowFailedDialogEvent or
 * BindFailEvent on Rx2Bus, and their dialogs end in loginWithV3 or loginWithWechat.
 * loginWithWechat, loginWithV3 and loginThirdSuccess write the same TOKEN, UID, ISEXPIRE and PHONE
 * keys, post the same three events and finish.
 */
package com.galtetra.daddylabbaselibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.R2;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.base.entity.LoginV3Entity;
import com.galtetra.daddylabbaselibrary.base.entity.ThirdLoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatStateEntity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatV3Entity;
import com.galtetra.daddylabbaselibrary.event.BindFailEvent;
import com.galtetra.daddylabbaselibrary.event.LoginEvent;
import com.galtetra.daddylabbaselibrary.event.LoginIfSuccessEvent;
import com.galtetra.daddylabbaselibrary.event.LoginSucessEvent;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.ReloadWebEvent;
import com.galtetra.daddylabbaselibrary.event.ShowFailedDialogEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.fragment.BindPhoneDialogFragment;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.utils.LogUtils;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.DialogHelper;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.AppInstallUtils;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class PreLoginActivity extends BaseActivity {

    /**
     * Gates the WeChat, Weibo and QQ routes; the phone route passes its state on instead of
     * requiring it.
     */
    @BindView(R2.id.cb_law)
    CheckBox cbLaw;
    /**
     * Rebuilt on each Weibo click with the app key, redirect URL and comma-separated scope list,
     * then registered with weiboSsoHandler.
     */
    private AuthInfo weiboAuthInfo;
    /**
     * Receives the Weibo authorization result, which reaches it through authorizeCallback in
     * onActivityResult.
     */
    WbAuthListener weiboAuthListener = new WbAuthListener() {
        @Override
        public void onComplete(Oauth2AccessToken token) {
            // A token without a valid session is dropped with no message or tracking.
            if (token.isSessionValid()) {
                LoginRepository.loginWithThirdParty(PreLoginActivity.this, token.getAccessToken(), token.getUid(), "weibo", new Callback2<ThirdLoginEntity.DataBean>() {
                    @Override
                    public void onSuccess(ThirdLoginEntity.DataBean dataBean) {
                        // The Weibo access token and uid go to the bind dialog so it has the
                        // third-party identity for this account.
                        if (dataBean.isNew_user()) {
                            BindPhoneDialogFragment.showDialog("weibo", dataBean, token.getAccessToken(), token.getUid());
                        } else {
                            // Only an exact "" counts as no phone; a null mobile fails this equals
                            // test and takes the login path below.
                            if ("".equals(dataBean.getMobile())) {
                                BindPhoneDialogFragment.showDialog("weibo", dataBean, token.getAccessToken(), token.getUid());
                            } else {
                                // Success is tracked before loginThirdSuccess, which itself
                                // already calls finish().
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("ec_login_mode", "微博");
                                map.put("ec_position", "登录");
                                map.put("ec_is_success", true);
                                EventTracker.trackObjectMap(map, TrackEvents.loginResult);
                                loginThirdSuccess(dataBean);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            }
        }

        @Override
        public void onError(com.sina.weibo.sdk.common.UiError error) {
        }

        @Override
        public void onCancel() {
            // A cancelled Weibo authorization is tracked as a failed login with a cancel reason.
            HashMap<String, Object> map = new HashMap<>();
            map.put("ec_login_mode", " 微博");
            map.put("ec_position", "登录");
            map.put("ec_is_success", false);
            map.put("ec_fail_reason", "用户取消");
            EventTracker.trackObjectMap(map, TrackEvents.loginResult);
        }
    };
    /**
     * Both SDK handles stay null until their button is first clicked, so onActivityResult only
     * forwards results to SDKs that were started.
     */
    private com.sina.weibo.sdk.openapi.IWBAPI weiboSsoHandler;
    private Tencent tencent;
    /**
     * Set only by QqAuthListener, so before the first QQ authorization in this activity it is
     * still null.
     */
    private String openId;

    private boolean allChecked;           //true：同意  false：不同意
    /**
     * Created on the WeChat click, or lazily by loginWechat, and detached in onDestroy.
     */
    private IWXAPI wxApi;


    @Override
    public void onBackPressed() {
        // Posts the same exit event as the title-bar back button, here after the activity has
        // begun finishing.
        super.onBackPressed();
        Rx2Bus.getInstance().post(new LoginIfSuccessEvent(true, false));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_pre;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing prefs default to false; the cast assumes a Boolean was stored under "allCheck",
        // as onViewChecked does.
        allChecked = (Boolean) PrefsHelper.getInstance(BaseApplication.getApp(), "CHECK").get("allCheck", false);
        // CompoundButton fires its listener only when the state changes, so a stored true triggers
        // onViewChecked once. That call rewrites the same value.
        cbLaw.setChecked(allChecked);
        // Each subscription is handed to addDisposable and observed on the main thread, because
        // the handlers show dialogs or call finish().
        addDisposable(Rx2Bus.getInstance().toObservable(ShowFailedDialogEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ShowFailedDialogEvent>) event -> handleShowFailed(event)));
        addDisposable(Rx2Bus.getInstance().toObservable(BindFailEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<BindFailEvent>) event -> handleBindFail(event)));

        // A LoginSucessEvent from any other screen closes this one.
        addDisposable(Rx2Bus.getInstance().toObservable(LoginSucessEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<LoginSucessEvent>) event -> onLoginSuccess(event)));
    }

    /**
     * With is_split set, the bind-failed dialog's first action only dismisses and the second runs
     * handleSplitAccount; otherwise the bound dialog runs handleWeixinBoundPhone. Both paths end
     * in loginWithV3.
     */
    private void handleShowFailed(ShowFailedDialogEvent event) throws Exception {
        if (event.getLoginV3Entity().is_split) {
            DialogHelper.showBindFailedDialog(mContext, () -> {
            }, () -> handleSplitAccount(event));
        } else {
            DialogHelper.showWechatBoundDialog(mContext, event.getLoginV3Entity(), msg -> handleWeixinBoundPhone(event, msg));
        }
    }

    /**
     * Tracks a failed bind with ec_is_register true, then still logs in with the entity's token
     * and uid.
     */
    private void handleSplitAccount(ShowFailedDialogEvent event) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ec_login_mode", "验证码登录绑定三方");
        map.put("ec_is_register", true);
        map.put("ec_position", "登录");
        map.put("ec_is_success", false);
        map.put("ec_fail_reason", " 账号分裂");
        EventTracker.trackObjectMap(map, TrackEvents.loginResult);
        loginWithV3(event.getLoginV3Entity());
    }

    /**
     * The msg supplied by the dialog is not used; only the tracking reason differs from
     * handleSplitAccount (register false).
     */
    private void handleWeixinBoundPhone(ShowFailedDialogEvent event, String msg) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ec_login_mode", "验证码登录绑定三方");
        map.put("ec_is_register", false);
        map.put("ec_position", "登录");
        map.put("ec_is_success", false);
        map.put("ec_fail_reason", " 该微信已经绑定过手机");
        EventTracker.trackObjectMap(map, TrackEvents.loginResult);
        loginWithV3(event.getLoginV3Entity());
    }

    /**
     * Branches in the opposite order to handleShowFailed: a false is_split opens the
     * mobile-bind-failed dialog, and a true one opens the independent-account dialog, whose first
     * action is empty.
     */
    private void handleBindFail(BindFailEvent event) throws Exception {
        if (!event.getWechatV3Entity().is_split) {
            DialogHelper.showMobileBindFailedDialog(mContext, event.getWechatV3Entity(), () -> handleWechatSplit(event));
        } else {
            DialogHelper.showIndependentAccountDialog(mContext, event.getWechatV3Entity(), () -> {
            }, () -> handleWechatPhoneBound(event));
        }
    }

    /**
     * Runs from the branch where is_split is false, despite its name, and ends in loginWithWechat.
     */
    private void handleWechatSplit(BindFailEvent event) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ec_login_mode", "微信");
        map.put("ec_is_register", true);
        map.put("ec_position", "登录");
        map.put("ec_is_success", false);
        map.put("ec_fail_reason", "账号分裂");
        EventTracker.trackObjectMap(map, TrackEvents.loginResult);
        loginWithWechat(event.getWechatV3Entity());
    }

    /**
     * Runs from the is_split branch; only the tracked reason differs from handleWechatSplit.
     */
    private void handleWechatPhoneBound(BindFailEvent event) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ec_login_mode", "微信");
        map.put("ec_is_register", true);
        map.put("ec_position", "登录");
        map.put("ec_is_success", false);
        map.put("ec_fail_reason", "手机号已经绑定别的微信");
        EventTracker.trackObjectMap(map, TrackEvents.loginResult);
        loginWithWechat(event.getWechatV3Entity());
    }

    private void onLoginSuccess(LoginSucessEvent event) throws Exception {
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        // titleBar comes from BaseActivity and may be absent for this layout, hence the null
        // check.
        if (titleBar != null)
            titleBar.setOnTextLeftLeftDrawableClickListener(v -> onTitleLeftClicked(v));
    }

    /**
     * Closes first, then posts the exit event, and reports the click to Sensors Data by hand from
     * inside this lambda listener.
     */
    private void onTitleLeftClicked(View v) {
        finish();
        Rx2Bus.getInstance().post(new LoginIfSuccessEvent(true, false));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stores the WeChat session: TOKEN and UID go to CacheManager's persistent store, UID and PHONE are copied into
     * the "GalteTra" prefs, ISEXPIRE is cleared and GUEST_TOKEN is removed. The uid is
     * concatenated with "" so it is stored as text. The fetchUserInfo result is discarded. Keep
     * this in step with loginWithV3 and loginThirdSuccess.
     */
    private void loginWithWechat(WechatV3Entity wechatV3Entity) {
        CacheManager.getInstance().putPersistent("TOKEN", wechatV3Entity.token);
        CacheManager.getInstance().putPersistent("UID", wechatV3Entity.uid + "");
        PrefsHelper.getInstance(mContext, "GalteTra").put("UID", wechatV3Entity.uid + "");
        PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
        PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", wechatV3Entity.mobile);
        PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");
        LoginRepository.noop(this, (success, result) -> ignoreLoginResultThird(success, result));
        Rx2Bus.getInstance().post(new LoginEvent(true));
        Rx2Bus.getInstance().post(new RefreshEvent(3));
        Rx2Bus.getInstance().post(new ReloadWebEvent());
        SensorsDataAPI.sharedInstance().login(wechatV3Entity.uid + "");
        ToastUtils.showShort("登录成功");
        finish();
    }

    /**
     * Same storage, events and finish as loginWithWechat, taking its fields from a LoginV3Entity;
     * its noop result goes to ignoreLoginResultElse.
     */
    private void loginWithV3(LoginV3Entity loginV3Entity) {
        CacheManager.getInstance().putPersistent("TOKEN", loginV3Entity.token);
        CacheManager.getInstance().putPersistent("UID", loginV3Entity.uid + "");
        PrefsHelper.getInstance(mContext, "GalteTra").put("UID", loginV3Entity.uid + "");
        PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
        PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", loginV3Entity.mobile);
        PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");
        LoginRepository.noop(this, (success, result) -> ignoreLoginResultElse(success, result));
        Rx2Bus.getInstance().post(new LoginEvent(true));
        Rx2Bus.getInstance().post(new RefreshEvent(3));
        Rx2Bus.getInstance().post(new ReloadWebEvent());
        SensorsDataAPI.sharedInstance().login(loginV3Entity.uid + "");
        ToastUtils.showShort("登录成功");
        finish();
    }


    /**
     * Dispatches by view id; the generated binding forwards each of the six ids here through a
     * debouncing listener.
     */
    @OnClick({R2.id.rl_wechat_login, R2.id.rl_phone, R2.id.rl_weibo, R2.id.rl_qq, R2.id.tv_protocol, R2.id.tv_law})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_wechat_login) {
            if (cbLaw.isChecked()) {
                // The API object is recreated and registered on every click, replacing any earlier
                // one.
                wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                // Without WeChat installed no state request is made.
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(this, R.string.install_wechat_first, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    getWechatState("login");
                }
            } else {
                ToastUtils.showShort("请先勾选用户协议和隐私政策");
            }
        } else if (id == R.id.rl_phone) {
            // Hands the current checkbox state to the next screen and closes this one, whether or
            // not the box is ticked.
            AppRouter.navigatePreLogin(cbLaw.isChecked());
            finish();
        }else if (id == R.id.rl_weibo) {
            if (cbLaw.isChecked()) {
                weiboAuthInfo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY", "http://www.shop.example",
                        "email,direct_messages_read,direct_messages_write," +
                                "friendships_groups_read,friendships_groups_write," +
                                "statuses_to_me_read,follow_app_official_microblog," + "invitation_write");
                weiboSsoHandler = com.sina.weibo.sdk.openapi.WBAPIFactory.createWBAPI(this);
                weiboSsoHandler.registerApp(this, weiboAuthInfo);
                // The authorization result comes back through onActivityResult into
                // weiboAuthListener.
                if (weiboSsoHandler.isWBAppInstalled()) {
                    weiboSsoHandler.authorize(this, weiboAuthListener);
                } else {
                    Toast.makeText(this, R.string.install_sina, Toast.LENGTH_SHORT).show();
                }
            } else {
                ToastUtils.showShort("请先勾选用户协议和隐私政策");
            }

        } else if (id == R.id.rl_qq) {
            if (cbLaw.isChecked()) {
                boolean installResult = AppInstallUtils.isQQInstalled(PreLoginActivity.this);
                if (installResult) {
                    try {
                        // If createInstance throws, the exception is only printed and the code
                        // below runs on whatever tencent holds.
                        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A session already set by QqAuthListener on an earlier attempt skips the SDK
                    // login screen.
                    if (!tencent.isSessionValid()) {
                        tencent.login((Activity) mContext, "all", new QqAuthListener());
                    } else {
                        // This branch passes the openId that the Tencent session holds.
                        thirdLoginQQ(tencent.getOpenId(), tencent.getAccessToken());
                    }
                } else {
                    Toast.makeText(PreLoginActivity.this, "请先安装QQ", Toast.LENGTH_SHORT).show();
                }
            } else {
                ToastUtils.showShort("请先勾选用户协议和隐私政策");
            }
        } else if (id == R.id.tv_protocol) {

            // The agreement pages open whether or not the checkbox is ticked.
            UgcRouterProxy.goWebView("protocol", "https://cdn.shop.example/Upload/protocol/protocol.html");
        } else if (id == R.id.tv_law) {
            UgcRouterProxy.goWebView("law", "https://cdn.shop.example/Upload/protocol/law.html");


        }
    }

    @OnCheckedChanged({R2.id.cb_law})
    public void onViewChecked(CompoundButton buttonView, boolean isCheck) {
        if (buttonView.getId() == R.id.cb_law) {
            // Persisted at once so the next onCreate restores the same state.
            PrefsHelper.getInstance(BaseApplication.getApp(), "CHECK").put("allCheck", isCheck);
            // The box is already in this state, so this call does not fire the listener again.
            cbLaw.setChecked(isCheck);
        }
    }

    /**
     * Asks the server for a state value and forwards it with the type to loginWechat; on failure
     * only a toast is shown.
     */
    public void getWechatState(String type) {
        LoginRepository.getWechatLoginState(this, new Callback2<WechatStateEntity.DataBean>() {
            @Override
            public void onSuccess(WechatStateEntity.DataBean dataBean) {
                loginWechat(dataBean.getState(), type);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    public void loginWechat(String state, String type) {
        // Covers calls that reach here without the click path having created wxApi.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        SendAuth.Req req = new SendAuth.Req();
        // The type becomes a prefix of the state: type "login" and state "abc" give req.state
        // "loginabc". Any other type leaves scope and state unset.
        if (type.equals("bind")) {
            LogUtils.log("bind", "微信绑定");
            req.scope = "snsapi_userinfo";
            req.state = "bind" + state;
        } else if (type.equals("login")) {
            LogUtils.log("bind", "微信登录");
            req.scope = "snsapi_userinfo";
            req.state = "login" + state;
        }
        // Only sends the request; the WeChat reply is not handled in this class.
        wxApi.sendReq(req);
    }

    /**
     * Same branching as the Weibo listener with "qq" as the platform and the openId as the id, but
     * without success tracking.
     */
    public void thirdLoginQQ(String openId, String accessToken) {
        LoginRepository.loginWithThirdParty(this, accessToken, openId, "qq", new Callback2<ThirdLoginEntity.DataBean>() {
            @Override
            public void onSuccess(ThirdLoginEntity.DataBean dataBean) {
                if (dataBean.isNew_user()) {
                    BindPhoneDialogFragment.showDialog("qq", dataBean, accessToken, openId);
                } else {
                    if ("".equals(dataBean.getMobile())) {
                        BindPhoneDialogFragment.showDialog("qq", dataBean, accessToken, openId);
                    } else {
                        loginThirdSuccess(dataBean);
                        PreLoginActivity.this.finish();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Unlike loginWithWechat, it removes GUEST_TOKEN before storing the new session and posts
     * LoginEvent before the noop call; the stored keys are the same.
     */
    public void loginThirdSuccess(ThirdLoginEntity.DataBean dataBean) {
        PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");
        CacheManager.getInstance().putPersistent("TOKEN", dataBean.getToken());
        CacheManager.getInstance().putPersistent("UID", dataBean.getUid() + "");
        PrefsHelper.getInstance(mContext, "GalteTra").put("UID", dataBean.getUid() + "");
        PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
        PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", dataBean.getMobile());
        Rx2Bus.getInstance().post(new LoginEvent(true));
        LoginRepository.noop(this, (success, result) -> ignoreLoginResult(success, result));
        ToastUtils.showShort("登录成功");
        SensorsDataAPI.sharedInstance().login(dataBean.getUid() + "");
        Rx2Bus.getInstance().post(new RefreshEvent(3));
        Rx2Bus.getInstance().post(new ReloadWebEvent());
        finish();
    }

    /**
     * Empty sink for LoginRepository.noop, so that call's outcome has no effect here.
     */
    private static void ignoreLoginResult(boolean success, String result) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // wxApi exists only if WeChat login was started.
        if (wxApi != null) {
            wxApi.detach();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any request code go to both SDKs once created; each SDK checks whether the
        // result is its own.
        if (weiboSsoHandler != null)
            weiboSsoHandler.authorizeCallback(this, requestCode, resultCode, data);
        // A fresh listener is enough because QqAuthListener keeps no state of its own and writes
        // to the activity's fields.
        if (tencent != null)
            Tencent.onActivityResultData(requestCode, resultCode, data, new QqAuthListener());
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty sink used by loginWithV3.
     */
    private static void ignoreLoginResultElse(boolean success, String result) {
    }

    /**
     * Empty sink used by loginWithWechat.
     */
    private static void ignoreLoginResultThird(boolean success, String result) {
    }


    /**
     * 腾讯qq登录回调处理
     */
    private class QqAuthListener implements IUiListener {
        /**
         * Reads the token, expiry and openid from the SDK's JSON response and starts the server
         * login. Any exception, including a null arg0 failing on toString, is swallowed with no
         * message.
         */
        @Override
        public void onComplete(Object arg0) {
            try {
                JSONObject jsonObject = JSON.parseObject(arg0.toString());
                String accessToken = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");
                String openId = jsonObject.getString("openid");
                // If any of the three values is empty, nothing happens and the user sees no
                // feedback.
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                    // Setting the token and openid on the session lets a later QQ click skip the
                    // SDK login.
                    tencent.setAccessToken(accessToken, expires);
                    tencent.setOpenId(openId);
                    PreLoginActivity.this.openId = openId;
                    thirdLoginQQ(PreLoginActivity.this.openId, accessToken);
                }
            } catch (Exception e) {
            }
        }

        /**
         * Cancel and error end the QQ flow silently.
         */
        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError arg0) {

        }

    }
}
