/*
 * Runs the login screen. It offers an SMS-code flow gated by a 60-second countdown and a password
 * flow that reuses the same second input field, plus WeChat, Weibo, QQ and guest entry. Clicks
 * land in onViewClicked, which either calls LoginRepository itself or hands work to
 * LoginNewPresenter; the presenter answers through the LoginNewView callbacks loginGSuccess and
 * loginThirdSuccess. Two Rx2Bus subscriptions made in initView turn posted binding-conflict events
 * into dialogs, and each confirming action stores the session the same way the success paths do.
 * The static loginNewInstance and the countdown handler are shared across methods, and onDestroy
 * resets both.
 */
package com.galtetra.contentcontroller.loginnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galtetra.MainActivity;
import com.galtetra.MainApplication;
import com.galtetra.R;
import com.galtetra.R2;
import com.galtetra.api.LoginService;
import com.galtetra.base.PointConstants;
import com.galtetra.contentcontroller.activity.ForgetPwdActivity;
import com.galtetra.contentcontroller.webview.WebViewActivity;
import com.galtetra.daddylabbaselibrary.base.entity.LoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.ThirdLoginEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.event.ShowFailedDialogEvent;
import com.galtetra.daddylabbaselibrary.event.ReloadWebEvent;
import com.galtetra.daddylabbaselibrary.event.LoginEvent;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.BindFailEvent;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.mvp.BaseMvpActivity;
import com.galtetra.point.PointUploader;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.utils.AppPrefs;
import com.galtetra.daddylabbaselibrary.utils.DialogHelper;
import com.galtetra.daddylabbaselibrary.utils.PhoneUtils;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.daddylabbaselibrary.base.LayoutDialog;
import com.wanglu.photoviewerlibrary.TextDrawable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen with SMS-code and password modes, plus WeChat, Weibo, QQ and guest entry. Each
 * successful login stores TOKEN through AppPrefs and UID, ISEXPIRE and PHONE in the "GalteTra"
 * preferences, removes GUEST_TOKEN, and closes the screen.
 */
public class LoginNewActivity extends BaseMvpActivity<LoginNewPresenter> implements LoginNewView {

    public static final String TAG = "LoginNewActivity";
    /**
     * App identifiers for the WeChat, QQ, Weibo and captcha SDKs; WX_APP_ID is passed both to
     * createWXAPI and to registerApp wherever the WeChat API object is created.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    /**
     * Redirect address handed to the Weibo AuthInfo together with the app key and the scope list
     * built in onViewClicked.
     */
    private static final String WEIBO_REDIRECT_URL = "http://www.app.example";
    private static final String CAPTCHA_APP_ID = "YOUR_CAPTCHA_APP_ID";
    /**
     * In SMS mode this field holds the phone number, and in password mode the account; its text is
     * also what gets stored as PHONE and what goes into the "Andbind" WeChat state.
     */
    @BindView(R2.id.edt_phone) EditText edtPhone;
    @BindView(R2.id.tv_warning_phone) TextView tvWarningPhone;   //提示手机号是否位错误
    /**
     * One field serves two modes: a numeric SMS code capped at 4 characters, or a masked password
     * capped at 20; exactly one of smsWatcher or passwordWatcher is attached to it at a time.
     */
    @BindView(R2.id.edt_check_num) EditText edtCheckNum;
    @BindView(R2.id.tv_warning_check_num) TextView tvWarningCheckNum;
    /**
     * Its text doubles as countdown state: it shows the remaining seconds while counting, and
     * otherwise a label that onViewClicked compares against string resources before sending a
     * code.
     */
    @BindView(R2.id.tv_get_check_num) TextView tvGetCheckNum;//获取验证码
    @BindView(R2.id.tv_forget_password) TextView tvForgetPassword;
    @BindView(R2.id.tv_protocol) TextView tvProtocol;
    @BindView(R2.id.tv_law) TextView tvLaw;
    @BindView(R2.id.tv_guest_login) TextView tvGusetLogin;
    /**
     * Its text is the mode flag: "账号密码登录" means the screen is in SMS mode, and tapping it switches
     * to password mode; any other text switches back.
     */
    @BindView(R2.id.tv_login_passnum) TextView tvLoginPassNum;
    /**
     * Submit button; onViewClicked runs SMS-code login only when its text equals "登录" and password
     * login otherwise, so the labels set by the mode toggle decide which flow runs.
     */
    @BindView(R2.id.tv_login_phone) TextView tvLoginPhone;
    @BindView(R2.id.tv_login_head) TextView tvLoginHead;   //中间小标题，可能会改变
    /**
     * Shown only while the password field is non-empty, as passwordWatcher keeps it in step;
     * tapping it empties the field.
     */
    @BindView(R2.id.img_clear) ImageView imgClear;

    @BindView(R2.id.rl_weChat) RelativeLayout rlWechat;
    @BindView(R2.id.rl_weiBo) RelativeLayout rlWeiBo;
    @BindView(R2.id.rl_QQ) RelativeLayout rlQQ;

    /**
     * vClearArea is visible in password mode and vGetCodeArea in SMS mode; the mode toggle swaps
     * the two.
     */
    @BindView(R2.id.ll_clear_area) ViewGroup vClearArea;
    @BindView(R2.id.ll_get_code_area) ViewGroup vGetCodeArea;
    @BindView(R2.id.ll_1) ViewGroup ll1;
    @BindView(R2.id.ll_3) ViewGroup ll3;

    /**
     * Decremented once per tick from 60; when it reaches 0 it is reset to 60, so the next request
     * starts a full minute again.
     */
    private int countdownSeconds = 60;//设置倒计时的时间
    /**
     * Blocks a second SMS request while the countdown runs; the click handler sets it before the
     * first tick, and the runnable clears it when the count hits zero.
     */
    private boolean isCountingDown = false;

    /**
     * For callers with no Activity at hand; no "guest" extra is set, so initView hides the guest
     * button.
     */
    public static void launch() {
        Intent intent= new Intent(MainApplication.getInstance(), LoginNewActivity.class);
        //自定义的的Applcation的上下文中，startActivitys方法的使用会报错，所以需要设置
        //FLAG_ACTIVITY_NEW_TASK参数处理该问题，即：
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.getInstance().startActivity(intent);
    }

    /**
     * Starts the screen from the caller's context; without the "guest" extra the guest button
     * stays hidden.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginNewActivity.class));
    }

    /**
     * The guest flag is read in initView to show or hide the guest-login entry.
     */
    public static void launch(Context context, boolean guest) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.putExtra("guest", guest);
        context.startActivity(intent);
    }

    //验证码倒计时
    Handler handler = new Handler();
    /**
     * Each run lowers the count by one, shows it, and posts itself again one second later. The
     * first run comes one second after the click, so 60 goes to 59, and so on. The 60th run
     * reaches 0, shows "重新获取", enables the button and ends the chain by not reposting.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // 更新倒计时秒数
            countdownSeconds--;
            isCountingDown = true;
            tvGetCheckNum.setText(countdownSeconds + "");
            // 判断是否需要停止倒计时
            if (countdownSeconds == 0) {
                tvGetCheckNum.setText("重新获取");
                tvGetCheckNum.setEnabled(true);
                handler.removeCallbacks(countdownRunnable);
                isCountingDown = false;
                // Restored here rather than at click time, so the click handler can simply post
                // the runnable.
                countdownSeconds = 60;
            } else {
                // 继续延迟每秒钟执行一次
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initPresenter() {
        // Every presenter call in this class (WeChat auth, QQ, Weibo and code login) goes through
        // mPresenter, so it must exist before any click arrives.
        mPresenter = new LoginNewPresenter();
        mPresenter.init(this, this, this);
    }

    /**
     * Static handle to the most recently initialised login screen, cleared in onDestroy; success
     * paths finish it alongside the current activity, which covers the case where a newer login
     * screen is on top.
     */
    public static LoginNewActivity loginNewInstance = null;

    @Override
    public void initView() {
        // Missing extra defaults to false, which hides the guest button.
        boolean guest = getIntent().getBooleanExtra("guest", false);

        if(guest){
            tvGusetLogin.setVisibility(View.VISIBLE);
        }else{
            tvGusetLogin.setVisibility(View.GONE);
        }
        // Forgot-password is offered only in password mode; the toggle in onViewClicked shows it.
        tvForgetPassword.setVisibility(View.GONE);


        // Both buttons start disabled; the phone watcher and smsWatcher enable them once their
        // inputs are valid.
        tvGetCheckNum.setEnabled(false);
        tvLoginPhone.setEnabled(false);

        // Any non-empty TOKEN in the "GalteTra" preferences counts as logged in, and MainActivity
        // opens. The rest of initView still runs on this finishing activity.
        if (!"".equals(PrefsHelper.getInstance(mContext, "GalteTra").getString("TOKEN", ""))) {
            turnToActivityWithFinish(MainActivity.class);
        }
        // Registered so the bus-driven success paths below can finish this screen; onDestroy
        // clears it.
        loginNewInstance = this;

        // The close icon just finishes the screen without storing anything.
        initMallToolbarWithBack(0, "", R.mipmap.close_icon,
                new BaseActivity.LeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }
                });

        // 手机号输入框内容改变时触发
        edtPhone.addTextChangedListener(new TextWatcher() {
            //这里主要便是 判断手机号是否正确
            @Override
            public void afterTextChanged(Editable s) {
                // Only an 11-character input is validated. A valid number hides the warning and
                // enables get-code in weChatColor, while an invalid 11-character number shows the
                // warning and disables it in orange. Any other length hides the warning and
                // disables the button; for example, a 10-digit entry disables it with no warning
                // shown. The submit button is not re-evaluated here.
                if (s.length() == 11 && edtPhone.getText().length() == 11) {
                    if (PhoneUtils.isMobile(s.toString())) {
                        tvWarningPhone.setVisibility(View.GONE);
                        tvGetCheckNum.setTextColor(mContext.getResources().getColor(R.color.weChatColor));
                        tvGetCheckNum.setEnabled(true);
                    } else {
                        tvWarningPhone.setVisibility(View.VISIBLE);
                        tvGetCheckNum.setTextColor(mContext.getResources().getColor(R.color.btn_color_orange));
                        tvGetCheckNum.setEnabled(false);
                    }
                }else{
                    tvWarningPhone.setVisibility(View.GONE);
                    tvGetCheckNum.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

                // The screen opens in SMS mode, so the code watcher is attached first; the mode
                // toggle swaps it for passwordWatcher.
                edtCheckNum.addTextChangedListener(smsWatcher);




       // 密码显隐按钮默认为隐藏状态
       TextDrawable tvTogglePwd = findViewById(R.id.cb_password);
       // Starts with the hidden-password icon and a 10dp top margin, matching the unselected state
       // that the cb_password click branch restores.
       tvTogglePwd.setDrawableLeft(getDrawable(R.drawable.icon_password_hide), DensityUtils.dp2px(20), DensityUtils.dp2px(10));
       ViewUtils.setTopMargin(findViewById(R.id.cb_password), DensityUtils.dp2px(10));
        // Reacts on the main thread to a posted ShowFailedDialogEvent; is_split picks between a
        // bind-failed dialog and a WeChat-already-bound dialog, and both confirming actions log
        // the user in with the event's token and uid.
        addDisposable(Rx2Bus. getInstance()
                .toObservable(ShowFailedDialogEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> {
                            if (event.getLoginV3Entity().is_split) {
                                // The first action is empty, so dismissing the dialog leaves the
                                // user on this screen; only the second action stores the session.
                                DialogHelper.showBindFailedDialog(mContext, () -> {
                                                },
                                        () -> {
                                            HashMap<String, Object> map = new HashMap<>();
                                            // Analytics record for a failed third-party binding;
                                            // ec_fail_reason distinguishes the split-account case
                                            // from the already-bound case below.
                                            map.put("ec_login_mode", "验证码登录绑定三方");
                                            map.put("ec_is_register", true);
                                            map.put("ec_position", "登录");
                                            map.put("ec_is_success", false);
                                            map.put("ec_fail_reason", " 账号分裂");    //账号分裂
                                            PointUploader.track(map, PointConstants.EVENT_LOGIN);
                                            // Session comes from the event's entity, while PHONE
                                            // comes from the typed field, not from the response.
                                            AppPrefs.getInstance().put("TOKEN", event.getLoginV3Entity().token);
                                            PrefsHelper.getInstance(mContext, "GalteTra").put("UID", event.getLoginV3Entity().uid + "");
                                            PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
                                            PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", edtPhone.getText().toString());
                                            PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");

                                            LoginRepository.noop(this, (done, s1) -> {
                                            });
                                            // Lets other subscribers know the user is now logged
                                            // in and that web content should reload.
                                            Rx2Bus. getInstance().post(new LoginEvent(true));
                                            Rx2Bus. getInstance().post(new ReloadWebEvent());
                                            SensorsDataAPI.sharedInstance().login(event.getLoginV3Entity().uid + "");
                                            Intent intent = new Intent(mContext, MainActivity. class);
                                            ToastUtils.showShort("登录成功");

                                            // Finishes the registered instance, opens MainActivity
                                            // while finishing, then finishes this one; when both
                                            // are the same activity the extra finish calls change
                                            // nothing further.
                                            if (loginNewInstance != null) {
                                                loginNewInstance.finish();
                                            }
                                            turnToActivityWithFinish(intent);
                                            finish();
                                        });
                            } else {
                                // The callback ignores the value of choice, so any choice reported
                                // by this dialog logs the user in with the event's token.
                                DialogHelper.showWechatBoundDialog(mContext, event.getLoginV3Entity(), choice -> {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("ec_login_mode", "验证码登录绑定三方");
                                    map.put("ec_is_register", false);
                                    map.put("ec_position", "登录");
                                    map.put("ec_is_success", false);
                                    map.put("ec_fail_reason", " 该微信已经绑定过手机");
                                    PointUploader.track(map, PointConstants.EVENT_LOGIN);
                                    AppPrefs.getInstance().put("TOKEN", event.getLoginV3Entity().token);
                                    PrefsHelper.getInstance(mContext, "GalteTra").put("UID", event.getLoginV3Entity().uid + "");
                                    PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
                                    PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", edtPhone.getText().toString());
                                    PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");

                                    LoginRepository.noop(this, (done, s) -> {
                                    });
                                    Rx2Bus. getInstance().post(new LoginEvent(true));
                                    Rx2Bus. getInstance().post(new ReloadWebEvent());
                                    SensorsDataAPI.sharedInstance().login(event.getLoginV3Entity().uid + "");
                                    Intent intent = new Intent(mContext, MainActivity. class);
                                    ToastUtils.showShort("登录成功");
                                    if (loginNewInstance != null) {
                                        loginNewInstance.finish();
                                    }
                                    turnToActivityWithFinish(intent);
                                    finish();

                                });
                            }
                        }
                ));
        // Handles BindFailEvent from the WeChat side. When is_split is false, a one-action dialog
        // logs in directly. When it is true, the dialog's first action is empty and its second
        // logs in, each with a different recorded failure reason.
        addDisposable (
                Rx2Bus.getInstance()
                        .toObservable(BindFailEvent.class)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(wxEvent -> {
                            boolean is_split = wxEvent.getWechatV3Entity().is_split;
                            if (!is_split) {
                                // Single action: records the failure reason and stores the session
                                // from the WeChat entity before opening MainActivity.
                                DialogHelper.showMobileBindFailedDialog(mContext, wxEvent.getWechatV3Entity(), () -> {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("ec_login_mode", "微信");
                                    map.put("ec_is_register", true);
                                    map.put("ec_position", "登录");
                                    map.put("ec_is_success", false);
                                    map.put("ec_fail_reason", "账号分裂");
                                    PointUploader.track(map, PointConstants.EVENT_LOGIN);
                                    AppPrefs.getInstance().put("TOKEN", wxEvent.getWechatV3Entity().token);
                                    PrefsHelper.getInstance(mContext, "GalteTra").put("UID", wxEvent.getWechatV3Entity().uid + "");
                                    PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
                                    PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", edtPhone.getText().toString());
                                    PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");
                                    LoginRepository.noop(this, (done, s) -> {

                                    });
                                    Rx2Bus. getInstance().post(new LoginEvent(true));
                                    Rx2Bus. getInstance().post(new ReloadWebEvent());
                                    SensorsDataAPI.sharedInstance().login(wxEvent.getWechatV3Entity().uid + "");
                                    Intent intent = new Intent(mContext, MainActivity. class);
                                    ToastUtils.showShort("登录成功");
                                    if (loginNewInstance != null) {
                                        loginNewInstance.finish();
                                    }
                                    turnToActivityWithFinish(intent);
                                    finish();
                                });
                            } else {
                                // First action does nothing; the second stores the session and
                                // leaves, like the split-account branch of the previous
                                // subscription.
                                DialogHelper.showIndependentAccountDialog(mContext, wxEvent.getWechatV3Entity(), () -> {
                                        },
                                        () -> {
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("ec_login_mode", "微信");
                                            map.put("ec_is_register", true);
                                            map.put("ec_position", "登录");
                                            map.put("ec_is_success", false);
                                            map.put("ec_fail_reason", "手机号已经绑定别的微信");
                                            PointUploader.track(map, PointConstants.EVENT_LOGIN);
                                            AppPrefs.getInstance().put("TOKEN", wxEvent.getWechatV3Entity().token);
                                            PrefsHelper.getInstance(mContext, "GalteTra").put("UID", wxEvent.getWechatV3Entity().uid + "");
                                            PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
                                            PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", edtPhone.getText().toString());
                                            PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");
                                            LoginRepository.noop(this, (done, s) -> {

                                            });
                                            Rx2Bus. getInstance().post(new LoginEvent(true));
                                            Rx2Bus. getInstance().post(new ReloadWebEvent());
                                            SensorsDataAPI.sharedInstance().login(wxEvent.getWechatV3Entity().uid + "");
                                            Intent intent = new Intent(mContext, MainActivity. class);
                                            ToastUtils.showShort("登录成功");
                                            if (loginNewInstance != null) {
                                                loginNewInstance.finish();
                                            }
                                            turnToActivityWithFinish(intent);
                                            finish();
                                        });
                            }
                        }
                ));


    }

    @Override
    public void loginGSuccess(LoginEntity.DataBean data) {
        if (!data.not_guide) {
            DialogHelper.showWechatBindDialog(mContext, choice -> {
                // "bind" starts WeChat authorisation; a choice matching neither string does
                // nothing.
                if (choice.equals("bind")) {
                    mPresenter.requestWechatAuth("bind");
                }
                if (choice.equals("close")) {
                    DialogHelper.showBindFailedDialog(mContext, () -> {
                            },
                            () -> {
                                // GUEST_TOKEN is removed before the new token is written, so no
                                // guest identity outlives the real login.
                                PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");
                                AppPrefs.getInstance().put("TOKEN", data.token);
                                PrefsHelper.getInstance(mContext, "GalteTra").put("UID", data.uid + "");
                                PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
                                PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", edtPhone.getText().toString());
                                LoginRepository.noop(this, (done, s) -> {
                                });
                                // This path posts LoginEvent and ReloadWebEvent but not
                                // RefreshEvent, unlike the branch below.
                                Rx2Bus.getInstance().post(new LoginEvent(true));
                                Rx2Bus.getInstance().post(new ReloadWebEvent());
                                ToastUtils.showShort("登录成功");
                                SensorsDataAPI.sharedInstance().login(data.uid + "");
                                // Finishes without starting MainActivity, unlike the password
                                // path, which opens it explicitly.
                                finish();
                            });
                }
            });
        } else {
            // Direct login when no WeChat guidance is needed; the same keys are written as in
            // every other success path.
            PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");
            AppPrefs.getInstance().put("TOKEN", data.token);
            PrefsHelper.getInstance(mContext, "GalteTra").put("UID", data.uid + "");
            PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
            PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", edtPhone.getText().toString());
            Rx2Bus.getInstance().post(new LoginEvent(true));
            LoginRepository.noop(this, (done, s) -> {
            });
            ToastUtils.showShort("登录成功");
            Rx2Bus.getInstance().post(new RefreshEvent(3));
            Rx2Bus.getInstance().post(new ReloadWebEvent());
            SensorsDataAPI.sharedInstance().login(data.uid + "");
            finish();
        }


    }

    @Override
    public void loginThirdSuccess(ThirdLoginEntity.DataBean data) {
        PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");
        AppPrefs.getInstance().put("TOKEN", data.getToken());
        PrefsHelper.getInstance(mContext, "GalteTra").put("UID", data.getUid() + "");
        PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
        PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", data.getMobile());
        Rx2Bus.getInstance().post(new LoginEvent(true));
        LoginRepository.noop(this, (done, s) -> {
        });
        ToastUtils.showShort("登录成功");
        SensorsDataAPI.sharedInstance().login(data.getUid() + "");
        Rx2Bus.getInstance().post(new RefreshEvent(3));
        Rx2Bus.getInstance().post(new ReloadWebEvent());
        finish();
    }

    /*   三方登录/绑定入口   */
    private IWXAPI wxApi;

    @Override
    public void loginWechat(String orderInfo, String type) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        Log.e("state", orderInfo);
        SendAuth.Req req = new SendAuth.Req();
        // state 前缀区分绑定、登录和带手机号的绑定
        if (type.equals("bind")) {
            req.scope = "snsapi_userinfo";
            req.state = "bind" + orderInfo;
        } else if (type.equals("login")) {
            req.scope = "snsapi_userinfo";
            req.state = "login" + orderInfo;
        }
        else if(type.equals("Andbind")){
        req.scope = "snsapi_userinfo";
        // "Andbind" carries the typed phone in the state as comma-separated parts; the password
        // field is never put in it. For example, orderInfo "x1" and phone "13800000000" give
        // "Andbind,x1,mobile=13800000000". Values containing commas would shift the parts.
        req.state = "Andbind"+","+orderInfo+",mobile="+edtPhone.getText().toString().trim();
    }
        wxApi.sendReq(req);
    }

    /**
     * Kept as fields because onActivityResult must forward results to the same SsoHandler that
     * started the Weibo authorisation.
     */
    private SsoHandler ssoHandler;
    private AuthInfo weiboAuthInfo;
    private Oauth2AccessToken weiboToken;

    /**
     * tencent is reused for the session check and for onActivityResult; openId is filled from a
     * completed QQ login response.
     */
    private Tencent tencent;
    private String openId;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        if (tencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new TencentLoginListener());
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 107:
                    Toast.makeText(mContext, "权限获取成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        loginNewInstance = null;
        if(wxApi != null){
            wxApi.detach();
        }
        handler.removeCallbacks(countdownRunnable);
        if (dialogBuilder != null && dialogBuilder.getDialog() != null
                && dialogBuilder.getDialog().isShowing()) {
            dialogBuilder.getDialog().dismiss();
        }
    }

    /**
     * Created lazily on the first failed guest login and reused for later ones.
     */
    LayoutDialog.DialogBuilder dialogBuilder;
    /**
     * Reacts to any message regardless of its what value: it opens MainActivity with the
     * "guestlogin" extra and finishes. Message 0 arrives at once on success, and message 1 arrives
     * 800 ms after the failure dialog appears, so both outcomes end on the main screen.
     */
    Handler guestHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // 游客登录获取成功跳转首页
            Intent intent = new Intent(mContext, MainActivity. class);
            intent.putExtra("guestlogin", "guest");
            turnToActivityWithFinish(intent);
        }
    };

    @OnClick({R2.id.tv_get_check_num, R2.id.rl_weChat, R2.id.rl_weiBo, R2.id.rl_QQ, R2.id.tv_login_passnum,
            R2.id.tv_login_phone, R2.id.img_clear, R2.id.tv_forget_password, R2.id.tv_protocol,
            R2.id.tv_law, R2.id.tv_guest_login, R2.id.cb_password})
    public void onViewClicked(View view) {
        // Routes every bound click; third-party and code logins go through the presenter, while
        // password, guest and SMS sending call LoginRepository directly.
        switch (view.getId()) {
            case R.id.tv_get_check_num:
                // 只有在可重新获取时才发送验证码并开始倒计时
                if (!isCountingDown && (tvGetCheckNum.getText().equals(getResources().getString(R.string.getCheckNum)) ||
                        tvGetCheckNum.getText().equals(getResources().getString(R.string.rewind_code)))) {
                    // Sends with purpose "login" and the label "登录/注册"; a successful send shows a
                    // toast, and a failed one calls toCodeAC.
                    LoginRepository.sendSmsCode(this, edtPhone.getText().toString().trim(), "login", (done, message) -> {
                        if (done) {
                            Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                        } else {
                            toCodeAC();
                        }
                    }, "登录/注册");
                    // Set before the first tick and regardless of the send result, so a second tap
                    // within the first second cannot queue another request or a second runnable
                    // chain.
                    isCountingDown = true;
                    handler.postDelayed(countdownRunnable, 1000);
                }
                break;

            case R.id.rl_weChat:
                // A fresh WeChat API object is made on each tap; authorisation is requested only
                // when the WeChat app is installed.
                wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
                wxApi.registerApp(WX_APP_ID);

                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(this, R.string.without_wx, Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.requestWechatAuth("login");
                }
                break;

            case R.id.rl_weiBo:
                // The Weibo scope list is fixed here; the result returns through onActivityResult
                // into ssoHandler, which reports to WeiboLoginListener.
                weiboAuthInfo = new AuthInfo(mContext, WEIBO_APP_KEY, WEIBO_REDIRECT_URL,
                        "email,direct_messages_read,direct_messages_write," +
                                "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                                "follow_app_official_microblog," + "invitation_write");
                ssoHandler = new SsoHandler((Activity) mContext, weiboAuthInfo);
                if (ssoHandler.isWeiboAppInstalled()) {
                    ssoHandler.authorize(new WeiboLoginListener());
                } else {
                    Toast.makeText(this, R.string.without_weibo, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_QQ:
                try {
                    // With a valid stored QQ session, login goes straight to the presenter;
                    // otherwise the QQ login UI opens and TencentLoginListener takes over.
                    tencent = Tencent.createInstance(QQ_APP_ID, mContext.getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!tencent.isSessionValid()) {
                    tencent.login((Activity) mContext, "all", new TencentLoginListener());
                } else {
                    // This branch passes the openId that the Tencent session holds.
                    mPresenter.loginByQQ(tencent.getOpenId(), tencent.getAccessToken());
                }
                break;

            case R.id.tv_login_passnum:
                // Entering password mode removes smsWatcher before clearing the field, so only
                // passwordWatcher stays attached. The 20-character filter and the masking apply to
                // what is typed afterwards. The guest button is hidden in both directions, even
                // when the "guest" extra was set.
                if ("账号密码登录".contentEquals(tvLoginPassNum.getText())) {
                    vClearArea.setVisibility(View.VISIBLE);
                    vGetCodeArea.setVisibility(View.GONE);

                    tvForgetPassword.setVisibility(View.VISIBLE);
                    tvGusetLogin.setVisibility(View.GONE);
                    tvLoginPassNum.setText("短信验证码登录");
                    tvLoginPhone.setText(R.string.username_login);
                    tvLoginHead.setText(R.string.username_hint);
                    edtCheckNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtCheckNum.setHint(R.string.password_hint);


                    // Removing first means the clear below runs smsWatcher no more, and adding
                    // passwordWatcher after the clear means it sees only user input.
                    edtCheckNum.removeTextChangedListener(smsWatcher);
                    edtCheckNum.setText("");
                    edtCheckNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20) {
                    }});         //设置长度的选择
                    edtCheckNum.addTextChangedListener(passwordWatcher);
                    edtCheckNum.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    // Back to SMS mode: the field is cleared while passwordWatcher is still
                    // attached, which hides imgClear and disables submit. Only then is the watcher
                    // swapped and the 4-character limit applied.
                    vClearArea.setVisibility(View.GONE);
                    vGetCodeArea.setVisibility(View.VISIBLE);

                    tvForgetPassword.setVisibility(View.GONE);
                    tvGusetLogin.setVisibility(View.GONE);
                    tvLoginPassNum.setText("账号密码登录");
                    tvLoginPhone.setText(R.string.account_login);
                    tvLoginHead.setText(R.string.phone_hint);

                    edtCheckNum.setInputType(InputType.TYPE_CLASS_NUMBER);
                    edtCheckNum.setHint("短信验证码");
                    edtCheckNum.setText("");
                    edtCheckNum.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edtCheckNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4) {
                    }});         //设置长度的选择
                    edtCheckNum.removeTextChangedListener(passwordWatcher);                  // 取消密码输入监听
                    edtCheckNum.addTextChangedListener(smsWatcher);
                }
                break;


            case R.id.tv_login_phone:
                // SMS-code login. Devices above API 22 first pass a captcha, and only a response
                // with ret 0 calls loginByCode with the raw phone and code; a JSONException ends
                // the attempt silently. On API 22 or lower, login runs straight away.
                if ("登录".equals(tvLoginPhone.getText())) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        com.tencent.captchasdk.TCaptchaDialog captchaDialog = new com.tencent.captchasdk.TCaptchaDialog(mContext, CAPTCHA_APP_ID, new com.tencent.captchasdk.TCaptchaVerifyListener() {
                            @Override
                            public void onVerifyCallback(JSONObject response) {
                                try {
                                    if (response.getInt("ret") == 0 ) {
                                        String ticket = response.getString("ticket");
                                        String appid = response.getString("appid");
                                        String randstr = response.getString("randstr");
                                        mPresenter.loginByCode(edtPhone.getText(). toString(), edtCheckNum.getText(). toString());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, null);
                        captchaDialog.show();
                    } else {
                    mPresenter.loginByCode(edtPhone.getText().toString(), edtCheckNum.getText().toString());
                    }

                } else {//账号密码登录
                    // Password login bypasses the presenter and sends trimmed values to
                    // LoginRepository; on failure the server's message is shown as a toast.
                    LoginRepository.loginWithPassword(this, edtPhone.getText().toString().trim(), edtCheckNum.getText().toString().trim(), new Callback2<LoginEntity.DataBean>() {

                        @Override
                        public void onSuccess(LoginEntity.DataBean data) {
                            // When not_guide is false, the session is not stored here. Without
                            // WeChat installed, loginWithoutWechat is called. With WeChat, the
                            // user picks between "Andbind" (WeChat auth carrying the typed phone)
                            // and "close".
                            if (!data.not_guide) {
                                wxApi = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
                                wxApi.registerApp(WX_APP_ID);
                                if (!wxApi.isWXAppInstalled()) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("ec_login_mode", "验证码");
                                    map.put("ec_is_register", false);
                                    map.put("ec_is_register", true);
                                    map.put("ec_position", "登录");
                                    map.put("ec_is_success", true);
                                    PointUploader.track(map, PointConstants.EVENT_LOGIN);
                                    mPresenter.loginWithoutWechat(mContext,edtPhone.getText().toString().trim(), edtCheckNum.getText().toString().trim());
                                }
                                else{
                                    DialogHelper.showWechatBindDialog(mContext, choice -> {
                                        if(choice.equals("bind")){
                                            mPresenter.requestWechatAuth("Andbind");
                                        }
                                        if (choice.equals("close")) {
                                            // Skipping the binding sends the trimmed phone to
                                            // skipBindWechat on the IO scheduler; SkipBindObserver
                                            // receives the result on the main thread, with this
                                            // activity passed in both its roles.
                                            RxRetrofitHelper.getInstance().getRetrofitServer(LoginService.class)
                                                    .skipBindWechat(edtPhone.getText().toString().trim())
                                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                    .subscribe(new SkipBindObserver(LoginNewActivity.this, LoginNewActivity.this));
                                        }
                                        });
                                }
                            }else {
                                // When not_guide is true, the session is stored here directly,
                                // since no binding prompt is needed.
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("ec_login_mode", "验证码");
                                map.put("ec_is_register", false);
                                map.put("ec_position", "登录");
                                map.put("ec_is_success", true);
                                PointUploader.track(map, PointConstants.EVENT_LOGIN);
                                AppPrefs.getInstance().put("TOKEN", data.token);
                                PrefsHelper.getInstance(mContext, "GalteTra").put("UID", data.uid + "");
                                PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
                                PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", edtPhone.getText().toString());
                                PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");

                                LoginRepository.noop(LoginNewActivity.this, (done, s) -> {
                                });
                                Rx2Bus.getInstance().post(new LoginEvent(true));
                                Rx2Bus.getInstance().post(new ReloadWebEvent());
                                SensorsDataAPI.sharedInstance().login(data.uid + "");
                                Intent intent = new Intent(mContext, MainActivity.class);
                                ToastUtils.showShort("登录成功");
                                if (loginNewInstance != null) {
                                    loginNewInstance.finish();
                                }
                                // Opens MainActivity with the plain turnToActivity and then
                                // finishes this screen itself.
                                turnToActivity(intent);
                                finish();

                            }
                        }


                        @Override
                        public void onFail(String error) {
                            ToastUtils.showShort(error);
                        }
                    });
                }
                break;

            case R.id.img_clear:
                // Clearing the text fires passwordWatcher as well, which would hide the icon too;
                // the explicit hide also covers SMS mode, where that watcher is detached.
                edtCheckNum.setText("");
                imgClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_forget_password:
                // Records the click first, then opens the reset screen with type 0.
                PointUploader.trackClick(PointConstants.EVENT_FORGET_PASSWORD);
                Intent intent = new Intent(mContext, ForgetPwdActivity.class);
                intent.putExtra("type", 0);
                turnToActivity(intent);
                break;
            case R.id.tv_protocol:
                // Protocol and law pages open in WebViewActivity; the "tag" extra names which page
                // is meant.
                Intent protocol = new Intent(mContext, WebViewActivity.class);
                protocol.putExtra("tag", "protocol");
                protocol.putExtra("url", "https://cdn.app.example/Upload/protocol/protocol.html");
                turnToActivity(protocol);
                break;
            case R.id.tv_law:
                Intent law = new Intent(mContext, WebViewActivity.class);
                law.putExtra("tag", "law");
                law.putExtra("url", "https://cdn.app.example/Upload/protocol/law.html");
                turnToActivity(law);
                break;
            case R.id.tv_guest_login:

                // A successful guest login jumps to the main screen at once. On failure, a guest
                // dialog appears that cannot be dismissed by an outside touch, sized to wrap its
                // content, and the handler opens the main screen 800 ms later anyway.
                LoginRepository.guestLogin(this, (success, message) -> {
                    if (success) {
                        guestHandler.sendEmptyMessage(0);    //直接先登录
                    } else {
                        if (dialogBuilder == null) {
                            dialogBuilder = new LayoutDialog.DialogBuilder(mContext, R.style.common_dialog, R.layout.dialog_guest_login);
                        }
                        dialogBuilder.build().show();
                        dialogBuilder.getDialog().setCanceledOnTouchOutside(false);

                        Window window = dialogBuilder.getDialog().getWindow();
                        ((Activity) mContext).getWindowManager();
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(params);

                        guestHandler.sendEmptyMessageDelayed(1, 800);
                    }
                });

                break;
            case R.id.cb_password:

                // Each tap flips the selected state. Selected shows the password in plain text
                // with the open-eye icon and an 18dp margin; unselected masks it again with the
                // 10dp layout used at start.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    ((TextDrawable) view).setDrawableLeft(getDrawable(R.drawable.icon_password_show), DensityUtils.dp2px(20), DensityUtils.dp2px(18));
                    ViewUtils.setTopMargin(view, DensityUtils.dp2px(18));

                    edtCheckNum.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ((TextDrawable) view).setDrawableLeft(getDrawable(R.drawable.icon_password_hide), DensityUtils.dp2px(20), DensityUtils.dp2px(10));
                    ViewUtils.setTopMargin(view, DensityUtils.dp2px(10));

                    edtCheckNum.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
                default:
                    break;
        }
    }


    public void toCodeAC() {

    }


    // TextWatcher来检测EditText的文本变化
    TextWatcher smsWatcher =  new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Enables submit only when the code is exactly 4 characters and the phone is a valid
        // mobile number; "123" keeps it disabled. Since the filter caps input at 4, this is the
        // full length. Phone edits alone do not re-run this check.
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 4 && PhoneUtils.isMobile(edtPhone.getText().toString())) {
                // EditText的长度满足要求，设置TextView可点击并修改背景
                tvLoginPhone.setEnabled(true);
                tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.login_can_selector));
            } else {
                // EditText的长度不满足要求，设置TextView不可点击并修改背景
                tvLoginPhone.setEnabled(false);
                tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.login_can_not_selector));
            }
        }
    };
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the clear icon in step with whether anything is typed, then moves the caret to
            // the end after each change.
            if (s.length() == 0) {
                imgClear.setVisibility(View.INVISIBLE);
            } else {
                imgClear.setVisibility(View.VISIBLE);
            }
            edtCheckNum.setSelection(s.length());

            // Submit is enabled only for a non-empty password together with a valid mobile number
            // in the first field, so password mode still requires a phone-style account.
            if (s.length() != 0 && PhoneUtils.isMobile(edtPhone.getText().toString())) {//密码不为空且手机号格式正确时隐藏手机号提示
                tvWarningPhone.setVisibility(View.GONE);
                tvLoginPhone.setEnabled(true);
                tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.login_can_selector));
            } else {
                tvLoginPhone.setEnabled(false);
                tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.login_can_not_selector));
            }
        }
    };

    /**
     * Parses the QQ response with fastjson and logs in only when access_token, expires_in and
     * openid are all non-empty. It first stores them on the Tencent instance so a later tap can
     * see a valid session. Parse errors, SDK errors and cancellation are ignored.
     */
    private class TencentLoginListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            try {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.toString());
                String accessToken = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");
                String openId = jsonObject.getString("openid");
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                    tencent.setAccessToken(accessToken, expires);
                    tencent.setOpenId(openId);
                    LoginNewActivity.this. openId = openId;
                    mPresenter.loginByQQ(LoginNewActivity.this.openId, accessToken);
                }
            } catch (Exception e) {

            }

        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Turns the Weibo authorisation bundle into a token and logs in only when its session is
     * valid. A cancel is recorded to analytics as a user-cancelled failure, and exceptions are
     * ignored.
     */
    private class WeiboLoginListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle bundle) {
            weiboToken = Oauth2AccessToken.parseAccessToken(bundle);
            if (weiboToken.isSessionValid()) {//微博授权有效时提交登录
                mPresenter.loginByWeibo(weiboToken);
            }
        }

        @Override
        public void onCancel() {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ec_login_mode", " 微博");
            map.put("ec_position", "登录");
            map.put("ec_is_success", false);
            map.put("ec_fail_reason", "用户取消");
            PointUploader.track(map, PointConstants.EVENT_LOGIN);
        }

        @Override
        public void onWeiboException(WeiboException e) {

        }
    }

}
