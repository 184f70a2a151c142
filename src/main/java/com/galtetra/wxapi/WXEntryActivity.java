/*
 * Receives WeChat's reply to a login request and turns it into an app session. onCreate and
 * onNewIntent hand the intent to IWXAPI.handleIntent, which calls back onReq or onResp. A granted
 * SendAuth reply goes to thirdLoginWechat, while bindWechatAndLogin sends the same code and state
 * together with a phone number and a verification code. On a usable result, both paths store the
 * token in CacheManager under "TOKEN" and the UID and ISEXPIRE flags in the "GalteTra"
 * preferences, then post Rx2Bus events so other screens refresh.
 */
package com.galtetra.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galtetra.api.LoginService;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.base.entity.LoginV3Entity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatLoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatV3Entity;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.event.BindFailEvent;
import com.galtetra.daddylabbaselibrary.event.LoginEvent;
import com.galtetra.daddylabbaselibrary.event.LoginSucessEvent;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.ReloadWebEvent;
import com.galtetra.daddylabbaselibrary.event.ShowFailedDialogEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.fragment.BindPhoneDialogFragment;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.FileLogger;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.httphelper.LoginRetrofitHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Completes WeChat login in two ways: binding a phone and then logging in, or logging in directly.
 * Every outcome finishes the activity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private String appId = "YOUR_WECHAT_APP_ID";
    /**
     * Created once in onCreate and reused by onNewIntent for later intents.
     */
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, appId);
        // Passes the launch intent to the SDK, with this activity as the handler for the reply.
        wxApi.handleIntent(getIntent(), this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * WeChat hands back the authorisation: a granted login goes on with its code and state, any
     * other answer (denied, cancelled, a share) closes the activity.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            thirdLoginWechat(((SendAuth.Resp) baseResp).code, ((SendAuth.Resp) baseResp).state);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that getIntent returns this newest intent afterwards; the reply
        // is then dispatched the same way as in onCreate.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Posts the code, state, mobile and verificationCode to bindWechatV3. The request runs on the
     * io scheduler and its result is observed on the main thread, so the toasts, bus posts and
     * finish() in the callbacks run there. The activity parameter only goes to the observer; each
     * callback finishes this WXEntryActivity.
     */
    public void bindWechatAndLogin(Context activity, String code, String state, String phone, String vf) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("code", code);
        requestParams.put("state", state);
        requestParams.put("mobile", phone);
        requestParams.put("verificationCode",vf );
        RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class)
                .bindWechatV3(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(activity) {
                    @Override
                    public void onSuccess(Object o) {
                        // The cast assumes the service emits a LoginV3Entity.
                        handleLoginResult((LoginV3Entity) o);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                        WXEntryActivity.this.finish();
                    }

                    public void handleLoginResult(LoginV3Entity result) {
                        // binding_result true means the account was bound and logged in. The login
                        // is tracked with ec_is_register false, and the code stores the token, the
                        // uid as a string, the phone and ISEXPIRE false. It then removes
                        // GUEST_TOKEN, posts RefreshEvent(3) and ReloadWebEvent, and opens the
                        // main screen.
                        if (result.binding_result) {//直接绑定并且登陆成功
                            HashMap<String, Object> values = new HashMap<>();
                            values.put("ec_login_mode", "微信");
                            values.put("ec_is_register", false);
                            values.put("ec_position", "登录");
                            values.put("ec_is_success", true);
                            EventTracker.trackObjectMap(values, TrackEvents.loginResult);
                            CacheManager.getInstance().putPersistent("TOKEN", result.token);
                            PrefsHelper.getInstance(WXEntryActivity.this.getApplicationContext(), "GalteTra").put("UID", result.uid + "");
                            PrefsHelper.getInstance(WXEntryActivity.this.getApplicationContext(), "GalteTra").put("ISEXPIRE", false);
                            PrefsHelper.getInstance(WXEntryActivity.this.getApplicationContext(), "GalteTra").put("PHONE", phone);
                            PrefsHelper.getInstance(WXEntryActivity.this.getApplicationContext(), "GalteTra").remove("GUEST_TOKEN");
                            LoginRepository.noop(WXEntryActivity.this, (success, message) -> onBindResult(success, message));

                            ToastUtils.showShort("登录成功");
                            Rx2Bus.getInstance().post(new RefreshEvent(3));
                            Rx2Bus.getInstance().post(new ReloadWebEvent());
                            UgcRouterProxy.goMainDefault();
                            WXEntryActivity.this.finish();
                        } else {
                            // When binding fails, is_split copies the result's profile fields into
                            // a WechatV3Entity for a BindFailEvent; otherwise the raw result goes
                            // out in a ShowFailedDialogEvent. Either way the outcome travels only
                            // in the event, and nothing is stored.
                            if (result.is_split) {
                                WechatV3Entity entity = new WechatV3Entity();
                                entity.is_split = result.is_split;
                                entity.binding_result = result.binding_result;
                                entity.head_img = result.head_img;
                                entity.mobile = result.mobile;
                                entity.nick_name = result.nick_name;
                                entity.token = result.token;
                                entity.uid = result.uid;
                                Rx2Bus.getInstance().post(new BindFailEvent(entity));
                            } else {
                                Rx2Bus.getInstance().post(new ShowFailedDialogEvent(result));
                            }
                            WXEntryActivity.this.finish();
                        }
                    }

                    private static void onBindResult(boolean result, String phone) {
                    }
                });
    }

    /**
     * Exchanges the WeChat code and state for a login through LoginRetrofitHelper. The callback
     * then decides between asking for a phone number and completing the login.
     */
    public void thirdLoginWechat(String code, String state) {
        LoginRetrofitHelper.wechatLogin(WXEntryActivity.this, code, state, new Callback2() {
            @Override
            public void onSuccess(Object object) {
                handleWechatLogin((WechatLoginEntity.DataBean) object);
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
                WXEntryActivity.this.finish();
            }

            public void handleWechatLogin(WechatLoginEntity.DataBean dataBean) {
                // A new user always gets the bind-phone dialog. An existing user gets it only when
                // the mobile is exactly the empty string and not_guide is false. For example,
                // mobile "" with not_guide false shows the dialog, while mobile "" with not_guide
                // true, or any non-empty number, logs in directly.
                if (dataBean.isNew_user()) {
                    FileLogger.error("bind", "微信登录是新用户且需要绑定手机号W");
                    BindPhoneDialogFragment.showDialog("wechat", dataBean, null, null);
                    WXEntryActivity.this.finish();
                } else {
                    if ("".equals(dataBean.getMobile()) && !dataBean.isNot_guide()) {
                        FileLogger.error("bind", "微信登录不是新用户但需要绑定手机号W");
                        BindPhoneDialogFragment.showDialog("wechat", dataBean, null, null);
                        WXEntryActivity.this.finish();
                    } else {
                        FileLogger.error("bind", "微信登录成功");
                        // Tracked with ec_is_register true, where the bind path uses false. Only
                        // the token, UID and ISEXPIRE are stored here, with no PHONE entry.
                        // LoginEvent and LoginSucessEvent are posted as well as the two refresh
                        // events that the bind path also sends.
                        HashMap<String, Object> values = new HashMap<>();
                        values.put("ec_login_mode", "微信");
                        values.put("ec_is_register", true);
                        values.put("ec_position", "登录");
                        values.put("ec_is_success", true);
                        EventTracker.trackObjectMap(values, TrackEvents.loginResult);
                        CacheManager.getInstance().putPersistent("TOKEN", dataBean.getToken());
                        PrefsHelper.getInstance(WXEntryActivity.this.getApplicationContext(), "GalteTra").put("UID", dataBean.getUid() + "");
                        PrefsHelper.getInstance(WXEntryActivity.this.getApplicationContext(), "GalteTra").put("ISEXPIRE", false);
                        Rx2Bus.getInstance().post(new LoginEvent(true));
                        Rx2Bus.getInstance().post(new RefreshEvent(3));
                        Rx2Bus.getInstance().post(new ReloadWebEvent());
                        Rx2Bus.getInstance().post(new LoginSucessEvent());
                        WXEntryActivity.this.finish();
                    }
                }
            }
        });
    }

}
