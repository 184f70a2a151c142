/*
 * Static helpers for login and account calls on LoginService: checking and sending verification
 * codes, mobile login, password reset, binding a mobile number, WeChat and third-party login, and
 * fetching the auth state and the third-party list. Each one builds a parameter map, subscribes on
 * io and observes on the Android main thread. Results go to either a Callback, which takes a
 * success flag and data, or a Callback2, which has separate onSuccess and onFail methods and
 * passes the server message on failure. Most maps go through putIfPresent, so null inputs are left
 * out, while thirdPartyLogin puts its values directly. sendVerificationCode also logs a tracking
 * event and, on success, writes the mobile number and send time to preferences.
 */
package com.galtetra.httphelper;

import android.content.Context;
import android.text.TextUtils;

import com.galtetra.api.LoginService;
import com.galtetra.contententity.PassWordEntity;
import com.galtetra.contententity.ThirdEntity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.entity.CodeCheckEntity;
import com.galtetra.daddylabbaselibrary.base.entity.LoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatLoginEntity;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求-登陆相关
 */
public class LoginRetrofitHelper {

    /**
     * 验证验证码
     *
     * @param context           上下文
     * @param mobile            手机号
     * @param verificationCode  验证码
     * @param callback2         回调
     */
    public static void checkVerificationCode(Context context, String mobile, String verificationCode, final Callback2<CodeCheckEntity.DataBean> callback2) {
        // A null mobile or code is left out of the map rather than sent as a null entry.
        Map<String, Object> params = new HashMap<>();
        putIfPresent("mobile", mobile, params);
        putIfPresent("verificationCode", verificationCode, params);
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(LoginService.class)
                .checkVerificationCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((CodeCheckEntity.DataBean) o);
                    }

                    public void handleSuccess(CodeCheckEntity.DataBean data) {
                        callback2.onSuccess(data);
                    }

                    // On failure Callback2 receives the server message, unlike the Callback-based
                    // helpers here, which pass null.
                    @Override
                    public void onError(String msg) {
                        callback2.onFail(msg);
                    }

                });
    }

    /**
     * 获取验证码
     *
     * @param context    上下文
     * @param mobile     手机号
     * @param type       发送类型
     * @param callback   回调
     * @param serviceType
     */
    public static void sendVerificationCode(final Context context, final String mobile, String type, final Callback<String> callback, String serviceType) {
        Map<String, Object> params = new HashMap<>();
        putIfPresent("mobile", mobile, params);
        putIfPresent("typefor", type, params);


        // The tracking event is recorded before the request is made, so it fires whether or not
        // sending succeeds.
        Map<String, Object> trackParams = new HashMap<>();
        trackParams.put("cms_service_type", serviceType);
        EventTracker.trackObjectMap(trackParams, TrackEvents.cmsGetCode);

        RxRetrofitHelper.getInstance()
                .getRetrofitServer(LoginService.class)
                .sendVerificationCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String data) {
                        //设置下一次点击时间用于倒计时
                        PrefsHelper.getInstance(context, "GalteTra").put(
                                Constants.changePhoneAction, mobile);
                        // Both values go to the preferences store named GalteTra: first the number
                        // the code was sent to, then the send time.
                        long millis = System.currentTimeMillis();
                        // The time is stored in whole seconds. For example, 12345 ms becomes 12
                        // through integer division.
                        PrefsHelper.getInstance(context, "GalteTra").put(
                                Constants.changeCountAction, millis / 1000);
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the message is shown as a short toast, then the callback gets
                        // false and null.
                        ToastUtils.showShort(msg);
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * 登陆
     *
     * @param context           上下文
     * @param mobile            手机号
     * @param verificationCode  验证码
     * @param password          密码
     * @param callback2         回调
     */
    public static void loginByMobile(final Context context, String mobile, String verificationCode, String password, final Callback2<LoginEntity.DataBean> callback2) {
        Map<String, Object> params = new HashMap<>();
        putIfPresent("mobile", mobile, params);
        putIfPresent("verificationCode", verificationCode, params);
        putIfPresent("password", password, params);
        // Sends mobile, verificationCode and password, each only when non-null, to the service's
        // recoverPassword call.
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(LoginService.class)
                .recoverPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((LoginEntity.DataBean) o);
                    }
                    public void handleSuccess(LoginEntity.DataBean data) {
                        callback2.onSuccess(data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback2.onFail(msg);
                    }

                });
    }

    /**
     * 重置密码
     *
     * @param context           上下文
     * @param mobile            手机号
     * @param password          新密码
     * @param verificationCode  验证码
     * @param callback2         回调
     */
    public static void resetPassword(Context context, String mobile, String password, String verificationCode, final Callback2<PassWordEntity.DataBean> callback2) {
        Map<String, Object> params = new HashMap<>();
        putIfPresent("mobile", mobile, params);
        putIfPresent("verificationCode", verificationCode, params);
        putIfPresent("password", password, params);
        // Sends the same three fields as loginByMobile, to setPassword.
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(LoginService.class)
                .setPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((PassWordEntity.DataBean) o);
                    }

                    public void handleSuccess(PassWordEntity.DataBean data) {
                        callback2.onSuccess(data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback2.onFail(msg);
                    }

                });
    }

    /**
     * 绑定手机号
     *
     * @param context           上下文
     * @param mobile            手机号
     * @param verificationCode  验证码
     * @param callback2         回调
     */
    public static void bindMobile(Context context, String mobile, String verificationCode, final Callback2<String> callback2) {
        Map<String, Object> params = new HashMap<>();
        putIfPresent("mobile", mobile, params);
        putIfPresent("verificationCode", verificationCode, params);
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(LoginService.class)
                .bindMobile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String data) {
                        callback2.onSuccess(data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback2.onFail(msg);
                    }

                });
    }

    /**
     * 微信登录
     *
     * @param context   上下文
     * @param code      code
     * @param state     state
     * @param callback2 回调
     */
    public static void wechatLogin(Context context, String code,String state, final Callback2<WechatLoginEntity.DataBean> callback2) {
        // Sends code and state to loginWechat. Either one is left out when it is null.
        Map<String, Object> params = new HashMap<>();
        putIfPresent("code", code, params);
        putIfPresent("state", state, params);
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(LoginService.class)
                .loginWechat(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((WechatLoginEntity.DataBean) o);
                    }
                    public void handleSuccess(WechatLoginEntity.DataBean data) {
                        callback2.onSuccess(data);
                    }
                    @Override
                    public void onError(String msg) {
                        callback2.onFail(msg);
                    }
                });
    }

    /**
     * 获取授权用的state
     *
     * @param context   上下文
     * @param callback  回调
     */
    public static void fetchAuthState(Context context, final Callback<String> callback) {
        // The state comes from fetchMobileChangeTimes, which takes no parameters. The reply string
        // is passed through unchanged.
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(LoginService.class)
                .fetchMobileChangeTimes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String data) {
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the message is dropped and the callback gets false and null.
                        callback.callBack(false, null);
                    }

                });
    }

    /**
     * 第三方登录
     *
     * @param context   上下文
     * @param openId    第三方登录用户id
     * @param token     第三方登录accesstoken
     * @param flag      第三方平台标识
     * @param callback2 回调
     */
    public static void thirdPartyLogin(Context context, String openId, String token, String flag, final Callback2<String> callback2) {
        // Values are put directly, so a null token, openId or flag is sent as a null entry instead
        // of being left out. The keys are accessToken, openID and provider.
        HashMap<String, Object> params = new HashMap<>();
        params.put("accessToken", token);
        params.put("openID", openId);
        params.put("provider", flag);
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(LoginService.class)
                .bindThirdAccount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String data) {
                        callback2.onSuccess(data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback2.onFail(msg);
                    }

                });
    }

    /**
     * 获取支持登陆的列表
     *
     * @param context 上下文
     * @param callback 回调
     */
    public static void fetchThirdPartyList(Context context, final Callback<List<ThirdEntity.DataBean>> callback) {
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(LoginService.class)
                .fetchThirdAccounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        // Unchecked cast: the element types are not checked here, only when the
                        // list is used later.
                        handleSuccess((List<ThirdEntity.DataBean>) o);
                    }

                    public void handleSuccess(List<ThirdEntity.DataBean> data) {
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }

                });
    }

    /**
     * 值不为null时放入map
     *
     * @param key
     * @param value
     * @param map
     */
    private static void putIfPresent(String key, Object value, Map<String, Object> map) {
        // Same rule as in DynamicRetrofitHelper: any non-null value is put, including an empty
        // string, and only null is skipped.
        if (value instanceof String && !TextUtils.isEmpty(value.toString()) || value != null) {
            map.put(key, value);
        }
    }
}
