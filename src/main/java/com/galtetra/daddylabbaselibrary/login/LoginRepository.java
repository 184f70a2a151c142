/*
 * Wraps the login, account-binding, advertising, report, upload-token and payment endpoints of
 * LoginService in static methods. Each request method builds its parameters, runs the Retrofit
 * Observable on the io scheduler and delivers the result through a callback the caller supplies.
 * Every subscription uses an anonymous RxRetrofitObserver: its onSuccess receives the unwrapped
 * payload and its onError receives a message string. Form fields mostly pass through putParam,
 * which drops only null values. Some calls act before calling back: guestLogin caches the guest
 * token, sendSmsCode saves the phone number and send time, and sendSmsCode and submitPay show
 * errors as toasts.
 */
package com.galtetra.daddylabbaselibrary.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.base.entity.AdvertiseEntity;
import com.galtetra.daddylabbaselibrary.base.entity.CodeCheckEntity;
import com.galtetra.daddylabbaselibrary.base.entity.LoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.LoginV3Entity;
import com.galtetra.daddylabbaselibrary.base.entity.ThirdLoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatStateEntity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatV3Entity;
import com.galtetra.daddylabbaselibrary.entity.GuestTokenEntity;
import com.galtetra.daddylabbaselibrary.entity.PayBody;
import com.galtetra.daddylabbaselibrary.entity.PayReturnEntity;
import com.galtetra.daddylabbaselibrary.entity.ReportAddReqModel;
import com.galtetra.daddylabbaselibrary.entity.ReportContent;
import com.galtetra.daddylabbaselibrary.entity.UpLoadEntity;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Has no fields; all methods are static, and each call builds its own parameter map and observer.
 */
public class LoginRepository {

    public static void noop(Context context, final Callback<String> callback) {

    }

    /**
     * Requests a guest token with no parameters. Failure discards the server message and calls
     * callBack(false, null), so a caller can only tell that the call failed, not why.
     */
    public static void guestLogin(final Context context, final Callback<GuestTokenEntity> callback) {
        Observable<NetResult<GuestTokenEntity>> observable =
                RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class).guestLogin();
        // Network work runs on the io pool and observer callbacks arrive on the Android main
        // thread, so callers may touch views directly; most methods below repeat this scheduling.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<GuestTokenEntity>(context) {
                    @Override
                    public void onSuccess(GuestTokenEntity dataBean) {
                        handleSuccess(dataBean);
                    }

                    private void handleSuccess(GuestTokenEntity dataBean) {
                        // The token is stored persistently before the callback fires, so code run
                        // from the callback can already read GUEST_TOKEN from CacheManager.
                        CacheManager.getInstance().putPersistent("GUEST_TOKEN", dataBean.guest_token);
                        callback.callBack(true, dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * Sends type as the ad_type query parameter. Callback2 passes the payload to onSuccess or the
     * server message to onFail, unlike the Callback variants, which drop the message.
     */
    public static void getAdvertise(Context context, int type, final Callback2<AdvertiseEntity> callback) {
        Observable<NetResult<AdvertiseEntity>> observable =
                RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class).getAdvertise(type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<AdvertiseEntity>(context) {
                    @Override
                    public void onSuccess(AdvertiseEntity dataBean) {
                        handleSuccess(dataBean);
                    }

                    private void handleSuccess(AdvertiseEntity dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onFail(msg);
                    }
                });
    }


    /**
     * Asks the server to send a verification code to mobile; typefore is sent under the key
     * typefor, and putParam leaves either field out when it is null.
     */
    public static void sendSmsCode(final Context context, final String mobile, final String typefore, final Callback<String> callback, String cmsServiceType) {
        Map<String, Object> params = new HashMap<>();
        putParam("mobile", mobile, params);
        putParam("typefor", typefore, params);
        Map<String, Object> cmsMap = new HashMap<>();
        // cmsServiceType is put directly without putParam, so a null value reaches the analytics
        // map as it is.
        cmsMap.put("cms_service_type", cmsServiceType);
        // Tracked before the request is built, so the event is recorded whether or not the send
        // succeeds.
        EventTracker.trackObjectMap(cmsMap, TrackEvents.cmsGetCode);
        Observable<NetResult<String>> observable = RxRetrofitHelper.getInstance()
                .getRetrofitServer(LoginService.class)
                .sendSmsCode(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(context) {
                    @Override
                    public void onSuccess(String dataBeanStatus) {
                        handleSuccess(dataBeanStatus);
                    }

                    private void handleSuccess(String dataBean) {
                        // Saves the number that received the code and the send time in whole
                        // seconds in the GalteTra preferences; for example 1,234,567 ms is stored
                        // as 1,234 because the long division truncates.
                        PrefsHelper.getInstance(context, "GalteTra").put(Constants.changePhoneAction, mobile);
                        PrefsHelper.getInstance(context, "GalteTra").put(Constants.changeCountAction, System.currentTimeMillis() / 1000L);
                        callback.callBack(true, dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        // The error is already shown as a toast here, and the callback gets only
                        // false and null.
                        ToastUtils.showShort(msg);
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * Logs in with mobile and SMS code and always adds channel=app and is_wechat_web=false; the
     * Boolean is non-null, so putParam keeps it and it goes out as a form field.
     */
    public static void loginWithCode(Context context, String mobile, String code, final Callback2<LoginEntity.DataBean> callback) {
        Map<String, Object> map = new HashMap<>();
        putParam("mobile", mobile, map);
        putParam("verificationCode", code, map);
        putParam("channel", "app", map);
        putParam("is_wechat_web", false, map);
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(LoginService.class)
                .loginMobile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<LoginEntity.DataBean>(context) {
                    @Override
                    public void onSuccess(LoginEntity.DataBean dataBean) {
                        handleSuccess(dataBean);
                    }

                    private void handleSuccess(LoginEntity.DataBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    /**
     * Exchanges a third-party provider's openID and access token for a login; null arguments are
     * left out of the form, and the result type differs from the mobile logins.
     */
    public static void loginWithThirdParty(final Context context, String accessToken, String openID,
                                           String provider, final Callback2<ThirdLoginEntity.DataBean> callback) {
        Map<String, Object> map = new HashMap<>();
        putParam("openID", openID, map);
        putParam("accessToken", accessToken, map);
        putParam("provider", provider, map);
        RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class)
                .loginThirdParty(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<ThirdLoginEntity.DataBean>(context) {
                    @Override
                    public void onSuccess(ThirdLoginEntity.DataBean dataBean) {
                        handleSuccess(dataBean);
                    }

                    private void handleSuccess(ThirdLoginEntity.DataBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    /**
     * Password login through the loginV3 endpoint with channel fixed to app; unlike loginWithCode,
     * no is_wechat_web field is sent.
     */
    public static void loginWithPassword(final Context context, String mobile, String pwd, final Callback2<LoginEntity.DataBean> callback) {
        Map<String, Object> map = new HashMap<>();
        putParam("mobile", mobile, map);
        putParam("password", pwd, map);
        putParam("channel", "app", map);
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(LoginService.class)
                .loginV3(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<LoginEntity.DataBean>(context) {
                    @Override
                    public void onSuccess(LoginEntity.DataBean dataBean) {
                        handleSuccess(dataBean);
                    }

                    private void handleSuccess(LoginEntity.DataBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    /**
     * Fetches the WeChat login request state with no parameters and forwards the payload or the
     * error message unchanged.
     */
    public static void getWechatLoginState(final Context context, final Callback2<WechatStateEntity.DataBean> callback) {
        Observable<NetResult<WechatStateEntity.DataBean>> observable =
                RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class).getWechatLoginState();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<WechatStateEntity.DataBean>(context) {
                    @Override
                    public void onSuccess(WechatStateEntity.DataBean dataBean) {
                        handleSuccess(dataBean);
                    }

                    private void handleSuccess(WechatStateEntity.DataBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    /**
     * Registers with mobile and verification code. LoginService sends these as query parameters of
     * a POST, and a failure yields callBack(false, null) with the message dropped.
     */
    public static void register(Context context, String mobile, String verificationCode, final Callback<LoginV3Entity> callback) {
        Map<String, Object> map = new HashMap<>();
        // Filled with plain put, so null arguments are not filtered out here as putParam would
        // filter them.
        map.put("mobile", mobile);
        map.put("verificationCode", verificationCode);

        Observable<NetResult<LoginV3Entity>> observable =
                RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class).register(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<LoginV3Entity>(context) {
                    @Override
                    public void onSuccess(LoginV3Entity dataBean) {
                        handleSuccess(dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }

                    private void handleSuccess(LoginV3Entity dataBean) {
                        callback.callBack(true, dataBean);
                    }
                });
    }

    /**
     * Binds a mobile number to a WeChat account; jwt is sent under the key jwe_token, provider is
     * fixed to wechat and channel to app.
     */
    public static void bindWechatV3(Context context, String jwt, String mobile, String verificationCode, final Callback2<WechatV3Entity> callback) {
        Map<String, Object> map = new HashMap<>();
        putParam("provider", "wechat", map);
        putParam("jwe_token", jwt, map);
        putParam("mobile", mobile, map);
        putParam("verificationCode", verificationCode, map);
        putParam("channel", "app", map);

        Observable<NetResult<WechatV3Entity>> observable =
                RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class).bindWechatV3(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<WechatV3Entity>(context) {
                    @Override
                    public void onSuccess(WechatV3Entity dataBean) {
                        handleSuccess(dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onFail(msg);
                    }

                    private void handleSuccess(WechatV3Entity dataBean) {
                        callback.onSuccess(dataBean);
                    }
                });
    }

    /**
     * Binds a mobile number to a third-party login using the provider credentials, unionid and SMS
     * code. Each null argument is left out of the form, and success returns the same entity type
     * as the mobile logins.
     */
    public static void bindMobileThirdParty(Context context, String provider, String accessToken, String openID, String unionid,
                                            String mobile, String verifyCode, final Callback2<LoginEntity.DataBean> callback) {
        Map<String, Object> map = new HashMap<>();
        putParam("provider", provider, map);
        putParam("accessToken", accessToken, map);
        putParam("openID", openID, map);
        putParam("unionid", unionid, map);
        putParam("mobile", mobile, map);
        putParam("verificationCode", verifyCode, map);
        RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class)
                .bindMobileNew(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<LoginEntity.DataBean>(context) {
                    @Override
                    public void onSuccess(LoginEntity.DataBean dataBean) {
                        handleSuccess(dataBean);
                    }

                    private void handleSuccess(LoginEntity.DataBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    /**
     * Sends a mobile and code pair to the verification check endpoint and forwards the parsed
     * result or the error message.
     */
    public static void checkVerificationCode(Context context, String mobile,
                                             String verifyCode, final Callback2<CodeCheckEntity.DataBean> callback) {
        Map<String, Object> map = new HashMap<>();
        putParam("mobile", mobile, map);
        putParam("verificationCode", verifyCode, map);
        Observable<NetResult<CodeCheckEntity.DataBean>> observable =
                RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class).checkVerificationCode(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<CodeCheckEntity.DataBean>(context) {
                    @Override
                    public void onSuccess(CodeCheckEntity.DataBean dataBean) {
                        handleSuccess(dataBean);
                    }

                    private void handleSuccess(CodeCheckEntity.DataBean dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    /**
     * Binds a mobile number using only mobile and code, with no provider fields; success carries
     * the raw string payload.
     */
    public static void bindMobile(final Context context, String mobile, String verifyCode, final Callback2<String> callback) {
        Map<String, Object> map = new HashMap<>();
        putParam("mobile", mobile, map);
        putParam("verificationCode", verifyCode, map);
        Observable<NetResult<String>> observable =
                RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class).bindMobile(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(context) {
                    @Override
                    public void onSuccess(String dataBean) {
                        handleSuccess(dataBean);
                    }

                    private void handleSuccess(String dataBean) {
                        callback.onSuccess(dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onFail(msg);
                    }
                });
    }

    /**
     * Requests an upload token, with system=android sent as a query parameter.
     */
    public static void getUploadToken(final Context context, final Callback<UpLoadEntity.DataBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("system", "android");
        RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class)
                .getUploadToken(map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new RxRetrofitObserver<UpLoadEntity.DataBean>(context) {
                    @Override
                    public void onSuccess(UpLoadEntity.DataBean dataBean) {
                        handleSuccess(dataBean);
                    }

                    private void handleSuccess(UpLoadEntity.DataBean dataBean) {
                        callback.callBack(true, dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * Loads the report type list. On failure the callback receives null rather than an empty list,
     * so callers must check the boolean before using the list.
     */
    public static void getReportTypes(final Context context, final Callback<List<ReportContent>> callback) {
        Observable<NetResult<List<ReportContent>>> observable =
                RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class).getReportTypes();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<List<ReportContent>>(context) {
                    @Override
                    public void onSuccess(List<ReportContent> dataBean) {
                        handleSuccess(dataBean);
                    }

                    private void handleSuccess(List<ReportContent> dataBeans) {
                        callback.callBack(true, dataBeans);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * Serializes the whole request model into a JSON body through toJsonBody, so its fields are
     * sent as fastjson writes them, not as form fields.
     */
    public static void addReport(final Context context, ReportAddReqModel reportAddReqModel, final Callback<String> callback) {
        Observable<NetResult<String>> observable =
                RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class).addReport(toJsonBody(reportAddReqModel));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(context) {
                    @Override
                    public void onSuccess(String dataBean) {
                        handleSuccess(dataBean);
                    }

                    private void handleSuccess(String dataBean) {
                        callback.callBack(true, dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * value != null alone already covers the String clause, so any non-null value is stored and
     * only null is skipped. For example, putParam("mobile", "", m) stores an empty mobile, while
     * putParam("mobile", null, m) leaves m unchanged.
     */
    private static void putParam(String key, Object value, Map<String, Object> params) {
        if ((value instanceof String && !TextUtils.isEmpty(value.toString())) || value != null) {
            params.put(key, value);
        }
    }

    public static RequestBody toJsonBody(Object object) {
        return RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(object));
    }

    /**
     * Posts PayBody directly as the body, leaving its serialization to the Retrofit converter. On
     * failure the message is shown as a toast before the callback receives false and null.
     */
    public static void submitPay(Context context, PayBody payBody, final Callback<PayReturnEntity.DataBean> callback) {
        Observable<NetResult<PayReturnEntity.DataBean>> observable =
                RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class).submitPay(payBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<PayReturnEntity.DataBean>(context) {
                    @Override
                    public void onSuccess(PayReturnEntity.DataBean dataBean) {
                        handleSuccess(dataBean);
                    }

                    private void handleSuccess(PayReturnEntity.DataBean dataBean) {
                        callback.callBack(true, dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                        callback.callBack(false, null);
                    }
                });
    }
}
