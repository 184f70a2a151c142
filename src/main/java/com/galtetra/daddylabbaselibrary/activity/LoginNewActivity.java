/*
 * Runs the login screen, which covers SMS-code login, phone/password login, guest login and the
 * follow-up dialogs for accounts that clash with WeChat bindings. Text watchers on the phone and
 * code fields enable the get-code and login buttons. The mode toggle swaps which watcher, input
 * type and length filter the second field uses. Most success paths follow one sequence: store
 * token and uid through CacheManager and the "GalteTra" prefs, remove GUEST_TOKEN, call
 * LoginRepository.noop, post LoginEvent and RefreshEvent(3) (usually also ReloadWebEvent) on
 * Rx2Bus, show a toast, and finish. Failure dialogs arrive as Rx2Bus events subscribed in
 * initData. A Handler-driven Runnable counts down from sixty after a code request, and it shares
 * countdownSeconds and isCountingDown with the click handler and onDestroy.
 */
package com.galtetra.daddylabbaselibrary.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.LayoutDialog;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog;
import com.galtetra.daddylabbaselibrary.base.entity.LoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.LoginV3Entity;
import com.galtetra.daddylabbaselibrary.base.entity.ThirdLoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatStateEntity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatV3Entity;
import com.galtetra.daddylabbaselibrary.entity.GuestTokenEntity;
import com.galtetra.daddylabbaselibrary.event.BindFailEvent;
import com.galtetra.daddylabbaselibrary.event.CheckEvent;
import com.galtetra.daddylabbaselibrary.event.LoginEvent;
import com.galtetra.daddylabbaselibrary.event.LoginIfSuccessEvent;
import com.galtetra.daddylabbaselibrary.event.LoginSucessEvent;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.ReloadWebEvent;
import com.galtetra.daddylabbaselibrary.event.ShowFailedDialogEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.fragment.BindPhoneDialogFragment;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DialogHelper;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.PhoneValidator;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.RsaUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.wanglu.photoviewerlibrary.TextDrawable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.security.PublicKey;
import java.util.HashMap;

/**
 * mContext, titleBar, addDisposable and the layout hook come from the superclass chain. isChecked
 * and isGuest can be preset by the generated ARouter injector from intent extras.
 */
public class LoginNewActivity extends BaseActivity {
    public static final String TAG = "LoginNewActivity";

    @BindView(R.id.cb_law)
    CheckBox cbLaw;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_law)
    TextView tvLaw;
    @BindView(R.id.tv_login_policy)
    TextView tvLoginPolicy;
    @BindView(R.id.tv_get_check_num)
    TextView tvGetCheckNum;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_check_num)
    EditText edtCheckNum;
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R.id.tv_login_passnum)
    TextView tvLoginPassNum;
    @BindView(R.id.tv_guest_login)
    TextView tvGusetLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.ll_1)
    ViewGroup ll1;
    /**
     * Visible in SMS-code mode and hidden in password mode; vClearArea is switched the opposite
     * way by the same toggle.
     */
    @BindView(R.id.ll_get_code_area)
    ViewGroup vGetCodeArea;
    @BindView(R.id.ll_3)
    ViewGroup ll3;
    @BindView(R.id.ll_clear_area)
    ViewGroup vClearArea;
    @BindView(R.id.tv_login_head)
    TextView tvLoginHead;
    /**
     * Shown by the phone watcher when exactly 11 characters fail PhoneValidator, and hidden
     * otherwise.
     */
    @BindView(R.id.tv_warning_phone)
    TextView tvWarningPhone;
    @BindView(R.id.tv_warning_check_num)
    TextView tvWarningCheckNum;
    /**
     * Public so the generated injector can assign it from the "cblaw" extra; initData also assigns
     * false to it.
     */
    public boolean isChecked;
    /**
     * Seconds left in the resend countdown. It is decremented before display, so the first tick
     * shows 59, and it is reset to 60 when it reaches zero.
     */
    private int countdownSeconds = 60;
    /**
     * Blocks a second countdown from starting. The click handler and every tick set it, and it is
     * cleared when the count reaches zero.
     */
    private boolean isCountingDown = false;
    /**
     * Created with the looper of the thread that constructs the activity, which is the main
     * thread, so the runnable can update views directly.
     */
    Handler countdownHandler = new Handler();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_new;
    }

    /**
     * Posts the same LoginIfSuccessEvent(true, false) as the title-bar left button, so listeners
     * see one event for either way of leaving.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Rx2Bus.getInstance().post(new LoginIfSuccessEvent(true, false));
    }

    // 使用 Runnable 来处理倒计时任务
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run is one tick, one second apart. With the count at 60 the first tick shows
            // 59, and the sixtieth tick, sixty seconds after the click, brings it to 0.
            countdownSeconds--;
            isCountingDown = true;
            tvGetCheckNum.setText("" + countdownSeconds); // 更新布局按钮的文本

            // At zero the button is re-enabled, and its label must equal R.string.get_check_num or
            // R.string.reget_code for the click handler to accept a new request. removeCallbacks
            // drops any pending copy, and resetting to 60 prepares the next request.
            if (countdownSeconds == 0) {
                // 倒计时结束，重置状态
                tvGetCheckNum.setText("重新获取");
                tvGetCheckNum.setEnabled(true);
                countdownHandler.removeCallbacks(this); // 停止 Runnable
                isCountingDown = false;
                countdownSeconds = 60; // 重置倒计时秒数
            } else {
                // 每秒钟检查一次
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    public void initData() {
        // titleBar can be null for layouts without one. Its left icon closes the screen and posts
        // the same event as the back key.
        if (titleBar != null) {
            titleBar.setOnTextLeftLeftDrawableClickListener(v -> {
                onTitleLeftClick(v);
            });
        }
        // isGuest may have been set from the "guest" extra; without it the guest-login button
        // stays hidden.
        if (isGuest) {
            tvGusetLogin.setVisibility(View.VISIBLE);
        } else {
            tvGusetLogin.setVisibility(View.GONE);
        }
        tvForgetPassword.setVisibility(View.GONE);
        // Both buttons start disabled; only the watchers below enable them once the input
        // qualifies.
        tvGetCheckNum.setEnabled(false);
        tvLoginPhone.setEnabled(false);
        isChecked = false;
        cbLaw.setChecked(false);
        // A non-empty TOKEN under the "GalteTra" prefs means a session already exists, so the
        // screen closes; the "" default covers a missing key. finish() does not return early, so
        // the listeners and subscriptions below are still set up.
        String token = (String) PrefsHelper.getInstance(mContext, "GalteTra").get("TOKEN", "");
        if (!"".equals(token)) {
            finish();
        }
        //手机号变化
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation runs only at exactly 11 characters. Ten digits leave get-code
                // disabled with no warning, and 11 digits that fail PhoneValidator show the
                // warning and grey the button. The login button is not touched here; only changes
                // to the code or password field re-evaluate it.
                if (s.length() == 11 && edtPhone.getText().length() == 11) {
                    boolean phone = PhoneValidator.isValidPhone(s.toString());
                    if (phone) {
                        tvWarningPhone.setVisibility(View.GONE);
                        tvGetCheckNum.setTextColor(mContext.getResources().getColor(R.color.wechat_green));
                        tvGetCheckNum.setEnabled(true);
                    } else {
                        tvWarningPhone.setVisibility(View.VISIBLE);
                        tvGetCheckNum.setTextColor(mContext.getResources().getColor(R.color.CCCCCC));
                        tvGetCheckNum.setEnabled(false);
                    }
                } else {
                    tvWarningPhone.setVisibility(View.GONE);
                    tvGetCheckNum.setEnabled(false);
                }
            }
        });
        //验证码变化时
        edtCheckNum.addTextChangedListener(checkNumWatcher);
        //显示隐藏密码
        final TextDrawable textDrawable = findViewById(R.id.cb_password);
        // Matches the unselected branch in onViewClicked: hide icon, 20/10 dp sizing and a 10 dp
        // top margin, so the first toggle tap shows the plain-text state.
        textDrawable.setDrawableLeft(getDrawable(R.drawable.ic_hide), DensityUtils.dp2px(20), DensityUtils.dp2px(10));
        ViewUtils.setTopMargin(findViewById(R.id.cb_password), DensityUtils.dp2px(10));

        // Each of the four subscriptions is moved to the main thread because its handler shows
        // dialogs or finishes the activity. addDisposable registers the subscription with the
        // activity.
        addDisposable(Rx2Bus.getInstance()
                .toObservable(ShowFailedDialogEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    handleShowFailedEvent(event);
                }));
        addDisposable(Rx2Bus.getInstance()
                .toObservable(com.galtetra.daddylabbaselibrary.event.BindFailEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    handleBindFailEvent(event);
                }));
        addDisposable(Rx2Bus.getInstance()
                .toObservable(com.galtetra.daddylabbaselibrary.event.LoginSucessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    onLoginSuccessEvent(event);
                }));
        addDisposable(Rx2Bus.getInstance()
                .toObservable(com.galtetra.daddylabbaselibrary.event.CheckEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    onCheckEvent(event);
                }));
    }

    private void onTitleLeftClick(View v) {
        finish();
        Rx2Bus.getInstance().post(new LoginIfSuccessEvent(true, false));
    }

    /**
     * LoginV3Entity.is_split chooses the dialog. A split account gets the bind-failed dialog,
     * whose confirm action reports and completes login; otherwise the WeChat-already-bound dialog
     * does the same through its isSwitch callback. Both confirm paths end by storing the event's
     * token.
     */
    private void handleShowFailedEvent(ShowFailedDialogEvent event) throws Exception {
        if (event.getLoginV3Entity().is_split) {
            DialogHelper.showBindFailedDialog(mContext,
                    () -> onSplitCancel(),
                    () -> reportSplitAccountFail(event));
        } else {
            DialogHelper.showWechatBoundDialog(mContext, event.getLoginV3Entity(), isSwitch -> reportWechatBoundFail(event, isSwitch));
        }
    }

    /**
     * 报备账号分裂登录失败
     */
    private void reportSplitAccountFail(ShowFailedDialogEvent event) {
        // Records a failed login-result analytics event with the split-account reason, then
        // completes the login with the same entity. The user ends up signed in even though the
        // event says it failed.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ec_login_mode", "验证码登录绑定三方");
        map.put("ec_is_register", true);
        map.put("ec_position", "登录");
        map.put("ec_is_success", false);
        map.put("ec_fail_reason", " 账号分裂");
        EventTracker.trackObjectMap(map, TrackEvents.loginResult);
        completeLogin(event.getLoginV3Entity());
    }

    /**
     * 报备微信已绑定过手机登录失败
     */
    private void reportWechatBoundFail(ShowFailedDialogEvent event, String isSwitch) {
        // Same analytics shape as reportSplitAccountFail, except ec_is_register is false and the
        // reason is that the WeChat account is already bound to a phone.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ec_login_mode", "验证码登录绑定三方");
        map.put("ec_is_register", false);
        map.put("ec_position", "登录");
        map.put("ec_is_success", false);
        map.put("ec_fail_reason", " 该微信已经绑定过手机");
        EventTracker.trackObjectMap(map, TrackEvents.loginResult);
        completeLogin(event.getLoginV3Entity());
    }

    /**
     * Cancel action for the split dialog. Its body is empty, so cancelling stores nothing and
     * leaves the screen open.
     */
    private static void onSplitCancel() {
    }

    /**
     * The test is negated relative to handleShowFailedEvent. When is_split is false, the
     * mobile-bind-failed dialog runs reportWechatSplitFail; when it is true, the
     * independent-account dialog runs reportPhoneBoundFail. Both confirm paths end in
     * completeWechatLogin.
     */
    private void handleBindFailEvent(BindFailEvent event) throws Exception {
        if (!event.getWechatV3Entity().is_split) {
            DialogHelper.showMobileBindFailedDialog(mContext, event.getWechatV3Entity(),
                    () -> reportWechatSplitFail(event));
        } else {
            DialogHelper.showIndependentAccountDialog(mContext,
                    event.getWechatV3Entity(),
                    () -> onWechatCancel(),
                    () -> reportPhoneBoundFail(event));
        }
    }

    /**
     * 微信号与账号分裂，报备
     */
    private void reportWechatSplitFail(BindFailEvent event) {
        // Uses the same analytics keys as the SMS-path reports, with login mode "微信",
        // ec_is_register true and the split-account reason.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ec_login_mode", "微信");
        map.put("ec_is_register", true);
        map.put("ec_position", "登录");
        map.put("ec_is_success", false);
        map.put("ec_fail_reason", "账号分裂");
        EventTracker.trackObjectMap(map, TrackEvents.loginResult);
        completeWechatLogin(event.getWechatV3Entity());
    }

    /**
     * 报备手机号已经绑定别的微信
     */
    private void reportPhoneBoundFail(BindFailEvent event) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ec_login_mode", "微信");
        map.put("ec_is_register", true);
        map.put("ec_position", "登录");
        map.put("ec_is_success", false);
        map.put("ec_fail_reason", "手机号已经绑定别的微信");
        EventTracker.trackObjectMap(map, TrackEvents.loginResult);
        completeWechatLogin(event.getWechatV3Entity());
    }

    /**
     * Cancel action for the independent-account dialog; with an empty body it leaves the user on
     * this screen without storing a token.
     */
    private static void onWechatCancel() {
    }

    /**
     * This handler stores nothing and only closes the screen when a LoginSucessEvent arrives on
     * the bus.
     */
    private void onLoginSuccessEvent(LoginSucessEvent event) throws Exception {
        finish();
    }

    /**
     * Dismissed by onCheckEvent before it acts on the check result.
     */
    Dialog checkDialog;

    /**
     * The dialog is closed first whatever the result. A positive check retries the password login
     * with the current field contents, and a negative one does nothing else.
     */
    private void onCheckEvent(com.galtetra.daddylabbaselibrary.event.CheckEvent event) throws Exception {
        if (checkDialog != null && checkDialog.isShowing()) {
            checkDialog.dismiss();
        }
        if (event.check) {
            loginByBumPass(edtPhone.getText().toString(), edtCheckNum.getText().toString());
        }
    }

    /**
     * Token and uid go to CacheManager; uid, ISEXPIRE=false and the phone go to the "GalteTra"
     * prefs. The phone is read from edtPhone, not from the entity, so it is whatever text the
     * field holds at that moment.
     */
    private void completeWechatLogin(WechatV3Entity wechatV3Entity) {
        CacheManager.getInstance().putPersistent("TOKEN", wechatV3Entity.token);
        CacheManager.getInstance().putPersistent("UID", "" + wechatV3Entity.uid);
        PrefsHelper.getInstance(mContext, "GalteTra").put("UID", "" + wechatV3Entity.uid);
        PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
        PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", edtPhone.getText().toString());
        //三方登录修改游客为正常用户
        PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");
        // onWechatV3Done has an empty body, so the result of this call is not acted on. The posts
        // that follow run before finish so other screens can update first.
        LoginRepository.noop(this, LoginNewActivity::onWechatV3Done);
        Rx2Bus.getInstance().post(new LoginEvent(true));
        Rx2Bus.getInstance().post(new RefreshEvent(3));
        Rx2Bus.getInstance().post(new ReloadWebEvent());
        ToastUtils.showShort("登录成功");
        finish();
    }

    private static void onWechatV3Done(boolean success, String content) {
    }

    /**
     * Same persistence and broadcast sequence as completeWechatLogin, applied to the LoginV3Entity
     * delivered by the SMS-path failure dialogs.
     */
    private void completeLogin(LoginV3Entity loginV3Entity) {
        CacheManager.getInstance().putPersistent("TOKEN", loginV3Entity.token);
        CacheManager.getInstance().putPersistent("UID", "" + loginV3Entity.uid);
        PrefsHelper.getInstance(mContext, "GalteTra").put("UID", "" + loginV3Entity.uid);
        PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
        PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", edtPhone.getText().toString());
        //三方登录修改游客为正常用户
        PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");
        LoginRepository.noop(this, LoginNewActivity::onLoginV3Done);
        Rx2Bus.getInstance().post(new LoginEvent(true));
        Rx2Bus.getInstance().post(new RefreshEvent(3));
        Rx2Bus.getInstance().post(new ReloadWebEvent());
        ToastUtils.showShort("登录成功");
        finish();

    }

    private static void onLoginV3Done(boolean success, String content) {
    }

    /* 手机号与验证码输入框 */
    TextWatcher checkNumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Login is enabled only with exactly 4 characters and a valid phone; "123", or a valid
            // code with an invalid phone, keeps the unable background. The 4 matches the
            // LengthFilter(4) installed when switching back to code mode.
            if (s.length() == 4 && PhoneValidator.isValidPhone(edtPhone.getText().toString())) {
                tvLoginPhone.setEnabled(true);
                tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.btn_login_gradient_able));
            } else {
                tvLoginPhone.setEnabled(false);
                tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.btn_login_gradient_unable));
            }
        }
    };

    /* 勾选用户协议 */
    @OnCheckedChanged(R.id.cb_law)
    public void onViewChecked(CompoundButton button, boolean checked) {
        // Stores the agreement state under allCheck in the "CHECK" prefs. setChecked with the
        // value the box already has fires no further change callback, so this does not loop.
        if (button.getId() == R.id.cb_law) {
            PrefsHelper.getInstance(BaseApplication.getApp(), "CHECK").put("allCheck", checked);
            cbLaw.setChecked(checked);
        }
    }

    /* 控件点击事件 */
    @OnClick({R.id.tv_get_check_num, R.id.tv_login_passnum, R.id.tv_login_phone, R.id.img_clear,
            R.id.tv_forget_password, R.id.tv_protocol, R.id.tv_law, R.id.tv_guest_login, R.id.cb_password,
            R.id.tv_login_policy})
    public void onViewClicked(View view) {
        // One dispatcher for every bound click, branching on the view id.
        int i = view.getId();
        if (i == R.id.cb_password) {
            // Selection toggles the display of the second field. Selected shows plain text with
            // the show icon and an 18 dp margin; unselected masks it with the hide icon and a 10
            // dp margin.
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                ((TextDrawable) view).setDrawableLeft(getDrawable(R.drawable.ic_show), DensityUtils.dp2px(20), DensityUtils.dp2px(18));
                ViewUtils.setTopMargin(view, DensityUtils.dp2px(18));
                edtCheckNum.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((TextDrawable) view).setDrawableLeft(getDrawable(R.drawable.ic_hide), DensityUtils.dp2px(20), DensityUtils.dp2px(10));
                ViewUtils.setTopMargin(view, DensityUtils.dp2px(10));
                edtCheckNum.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (i == R.id.tv_guest_login) {
            //游客登录
            LoginRepository.guestLogin(this, this::onGuestLoginResult);

        } else if (i == R.id.tv_get_check_num) {
            //获取验证码
            if (!isCountingDown && (tvGetCheckNum.getText().equals(getResources().getString(R.string.get_check_num))
                    || tvGetCheckNum.getText().equals(getResources().getString(R.string.reget_code)))) {
                // A request starts only when no countdown is running and the label still shows one
                // of the two request texts. Setting the flag before the SMS call makes a second
                // tap inside the first second, before the label changes, do nothing. The countdown
                // starts whether or not sending succeeds.
                isCountingDown = true;
                // Sends the trimmed phone with scene "login"; onCheckCodeSent receives the
                // outcome.
                LoginRepository.sendSmsCode(this, edtPhone.getText().toString().trim(),
                        "login", this::onCheckCodeSent, "登录/注册");
                // 启动倒计时，使用 Handler 执行 Runnable 之前延迟 1 秒
                countdownHandler.postDelayed(countdownRunnable, 1000);
            }

        } else if (i == R.id.tv_login_phone) {
            // Both login modes require the agreement box; otherwise a toast asks the user to tick
            // it and nothing is sent.
            if (cbLaw.isChecked()) {
                // Password mode sets the button text to R.string.login, which is compared here
                // with the literal "登录", so that resource must match it. Any other text takes the
                // SMS-code path.
                if ("登录".equals(tvLoginPhone.getText())) {
                    loginByBumPass(edtPhone.getText().toString(), edtCheckNum.getText().toString());
                } else {
                    // SMS login with trimmed phone and code. In the result bean, not_guide false
                    // leads to a register call whose entity handleLoginV3 stores; not_guide true
                    // stores the bean's own token and uid directly.
                    LoginRepository.loginWithCode(this, edtPhone.getText().toString().trim(), edtCheckNum.getText().toString().trim(),
                            new Callback2() {
                                @Override
                                public void onSuccess(Object result) {
                                    handleLogin((LoginEntity.DataBean) result);
                                }

                                private void handleLogin(LoginEntity.DataBean bean) {
                                    if (!bean.not_guide) {
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("ec_login_mode", "验证码");
                                        map.put("ec_is_register", false);
                                        map.put("ec_is_register", true);
                                        map.put("ec_position", "登录");
                                        map.put("ec_is_success", true);
                                        EventTracker.trackObjectMap(map, TrackEvents.loginResult);
                                        // The same trimmed phone and code are sent again to
                                        // register; the resulting entity goes to handleLoginV3.
                                        LoginRepository.register(
                                                mContext,
                                                edtPhone.getText().toString().trim(),
                                                edtCheckNum.getText().toString().trim(),
                                                this::handleLoginV3);
                                    } else {
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("ec_login_mode", "验证码");
                                        map.put("ec_is_register", false);
                                        map.put("ec_position", "登录");
                                        map.put("ec_is_success", true);
                                        EventTracker.trackObjectMap(map, TrackEvents.loginResult);
                                        // The token comes from the SMS login result itself.
                                        // GUEST_TOKEN is then removed so the stored session counts
                                        // as a normal user.
                                        CacheManager.getInstance().putPersistent("TOKEN", bean.token);

                                        CacheManager.getInstance().putPersistent("UID", "" + bean.uid);

                                        PrefsHelper.getInstance(mContext, "GalteTra").put("UID", "" + bean.uid);
                                        PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
                                        PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", edtPhone.getText().toString());

                                        //修改游客为正常用户
                                        PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");

                                        LoginRepository.noop(LoginNewActivity.this, this::onLoginDone);
                                        Rx2Bus.getInstance().post(new LoginEvent(true));
                                        Rx2Bus.getInstance().post(new ReloadWebEvent());
                                        ToastUtils.showShort("登录成功");
                                        Rx2Bus.getInstance().post(new RefreshEvent(3));
                                        finish();
                                    }
                                }

                                private void handleLoginV3(boolean success, LoginV3Entity loginV3Entity) {
                                    // With a null entity nothing is stored and the screen stays
                                    // open; the success flag is not consulted.
                                    if (loginV3Entity != null) {
                                        CacheManager.getInstance().putPersistent("TOKEN", loginV3Entity.token);
                                        CacheManager.getInstance().putPersistent("UID", "" + loginV3Entity.uid);

                                        PrefsHelper.getInstance(mContext, "GalteTra").put("UID", "" + loginV3Entity.uid);
                                        PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
                                        PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", edtPhone.getText().toString().trim());

                                        //修改游客为正常用户
                                        PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");

                                        LoginRepository.noop(mContext, this::onBindDone);
                                        Rx2Bus.getInstance().post(new LoginEvent(true));
                                        Rx2Bus.getInstance().post(new RefreshEvent(3));
                                        ToastUtils.showShort("登录成功");
                                        finish();
                                    }
                                }

                                @Override
                                public void onFail(String tip) {
                                    ToastUtils.showShort(tip);
                                }

                                private void onLoginDone(boolean success, String content) {
                                }

                                private void onBindDone(boolean success, String content) {
                                }
                            });
                }
            } else {
                ToastUtils.showShort("请先勾选用户协议和隐私政策");
            }
        } else if (i == R.id.tv_login_passnum) {
            // The toggle's own label tells the current mode: "账号密码登录" means code mode is active,
            // so this switches to password mode. Swapping watchers matters because checkNumWatcher
            // would only enable login at exactly 4 characters.
            if ("账号密码登录".contentEquals(tvLoginPassNum.getText())) {
                vClearArea.setVisibility(View.VISIBLE);
                vGetCodeArea.setVisibility(View.GONE);
                tvForgetPassword.setVisibility(View.VISIBLE);
                tvGusetLogin.setVisibility(View.GONE);
                tvLoginPassNum.setText("短信验证码登录");
                tvLoginPhone.setText(R.string.login);
                tvLoginHead.setText(R.string.login_number_password);
                // Masked text input, capped at 20 characters by the filter set below.
                edtCheckNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                edtCheckNum.setHint(R.string.input_password);
                // The code watcher is removed before the field is cleared, and the password
                // watcher is added afterwards, so clearing triggers neither watcher.
                edtCheckNum.removeTextChangedListener(checkNumWatcher);
                edtCheckNum.setText("");
                // setFilters replaces any filters the field already had, including one from the
                // layout.
                InputFilter[] filters = {new InputFilter.LengthFilter(20) {
                }};
                edtCheckNum.setFilters(filters);
                edtCheckNum.addTextChangedListener(passwordWatcher);
                edtCheckNum.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                // Switches back to code mode with numeric input, a 4-character limit and plain
                // display. The field is cleared while passwordWatcher is still attached, so that
                // watcher runs once on empty text, hides imgClear and disables login before being
                // removed.
                vClearArea.setVisibility(View.GONE);
                vGetCodeArea.setVisibility(View.VISIBLE);
                tvForgetPassword.setVisibility(View.GONE);
                tvGusetLogin.setVisibility(View.GONE);
                tvLoginPassNum.setText("账号密码登录");
                tvLoginPhone.setText(R.string.login_strait);
                tvLoginHead.setText(R.string.login_number);
                edtCheckNum.setInputType(InputType.TYPE_CLASS_NUMBER);
                edtCheckNum.setHint("短信验证码");
                edtCheckNum.setText("");
                edtCheckNum.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                InputFilter[] filters = {new InputFilter.LengthFilter(4) {
                }};
                edtCheckNum.setFilters(filters);
                edtCheckNum.removeTextChangedListener(passwordWatcher);
                edtCheckNum.addTextChangedListener(checkNumWatcher);
            }

        } else if (i == R.id.img_clear) {
            // Clearing fires whichever watcher is attached, and in either mode an empty field
            // disables the login button.
            edtCheckNum.setText("");
            imgClear.setVisibility(View.INVISIBLE);
        } else if (i == R.id.tv_forget_password) {
            // Logs the click, then routes to the forgot-password flow with argument 0.
            EventTracker.trackEvent(TrackEvents.cmsForgotPasswordClick);
            UgcRouterProxy.goForgetPassPre(0);
        } else if (i == R.id.tv_protocol) {
            // tv_protocol opens the page keyed "law" and tv_law opens the one keyed "protocol";
            // both keys and addresses are passed to the web view as given.
            UgcRouterProxy.goWebView("law",
                    "https://cdn.company.example/Upload/protocol/law.html");
        } else if (i == R.id.tv_law) {
            UgcRouterProxy.goWebView("protocol",
                    "https://cdn.company.example/Upload/protocol/protocol.html");
        } else if (i == R.id.tv_login_policy) {
            UgcRouterProxy.goWebView("loginpolicy",
                    "https://cms.company.example/activity/policy/app_login_policy");
        }
    }


    /**
     * dispatchMessage is overridden, so every message, whatever its what value, opens the app home
     * with (null, null, true) and finishes. Message 0 is sent at once on guest success, and
     * message 1 goes 800 ms after the failure dialog appears, so both outcomes leave this screen.
     */
    Handler finishHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            AppRouter.openAppHome(null, null, true);
            finish();
        }
    };

    private void onGuestLoginResult(boolean success, GuestTokenEntity response) {
        if (success) {
            finishHandler.sendEmptyMessage(0);
        } else {
            // The builder is created on the first failure and reused; build() is called on each
            // failure before show().
            if (guestFailDialog == null) {
                guestFailDialog = new LayoutDialog.DialogBuilder(mContext,
                        R.style.dialog, R.layout.dialog_guest_fail);
            }
            guestFailDialog.build().show();
            // Outside touches do not close the dialog; it disappears when the delayed message
            // finishes the activity or when onDestroy dismisses it.
            guestFailDialog.getDialog().setCanceledOnTouchOutside(false);
            Window win = guestFailDialog.getDialog().getWindow();
            ((Activity) mContext).getWindowManager();
            //设置对话框的宽高大小
            WindowManager.LayoutParams lpDialog = win.getAttributes();
            // Wrap-content in both dimensions lets the dialog take the size of its layout rather
            // than a window default.
            lpDialog.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lpDialog.width = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lpDialog);

            finishHandler.sendEmptyMessageDelayed(1, 800);
        }
    }

    /**
     * Created lazily in onGuestLoginResult; onDestroy dismisses its dialog if it is still showing.
     */
    LayoutDialog.DialogBuilder guestFailDialog;

    /**
     * Failure shows nothing here, and the countdown started by the click keeps running either way.
     */
    private void onCheckCodeSent(boolean success, String tip) {
        if (success) {
            Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
        }
    }

    /* 获取微信的State */
    public void getWechatState(String isWhat) {
        // Fetches a state value, then passes it with isWhat to loginWechat, which has an empty
        // body in this class. A failure shows the server's tip as a toast.
        LoginRepository.getWechatLoginState(this, new Callback2() {
            @Override
            public void onSuccess(Object result) {
                handleWechatState((WechatStateEntity.DataBean) result);
            }

            private void handleWechatState(WechatStateEntity.DataBean bean) {
                loginWechat(bean.getState(), isWhat);
            }

            @Override
            public void onFail(String tip) {
                ToastUtils.showShort(tip);
            }
        });
    }

    public void loginWechat(String state, String isWhat) {}

    /* 登录成功 */
    public void loginGSuccess(LoginEntity.DataBean data) {
        // Handles the password-login result. not_guide false offers a WeChat bind dialog, and true
        // stores the login at once. Unlike completeLogin, ISEXPIRE is written to CacheManager here
        // and uid is not written to the prefs.
        if (!data.not_guide) {
            DialogHelper.showWechatBindDialog(mContext, isWhat -> handleBindOrCloseResult(data, isWhat));
        } else {
            PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");
            CacheManager.getInstance().putPersistent("TOKEN", data.token);

            CacheManager.getInstance().putPersistent("UID", "" + data.uid);

            CacheManager.getInstance().putPersistent("UID", "" + data.uid);

            CacheManager.getInstance().putPersistent("ISEXPIRE", false);

            PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE",
                    edtPhone.getText().toString());
            Rx2Bus.getInstance().post(new LoginEvent(true));
            LoginRepository.noop(LoginNewActivity.this, LoginNewActivity::onGuestLoginDone);
            ToastUtils.showShort("登录成功");
            Rx2Bus.getInstance().post(new RefreshEvent(3));
            Rx2Bus.getInstance().post(new ReloadWebEvent());
            finish();
        }
    }

    private static void onGuestLoginDone(boolean success, String content) {
    }

    private void handleBindOrCloseResult(LoginEntity.DataBean data, String isWhat) {
        // "bind" and "close" are checked separately, so any other value does nothing. equals is
        // called on isWhat, so a null value throws NullPointerException.
        if (isWhat.equals("bind")) {
            getWechatState("bind");
        }
        if (isWhat.equals("close")) {
            // Choosing close shows the bind-failed dialog. Its confirm action completes the login
            // without binding, and its cancel action does nothing.
            DialogHelper.showBindFailedDialog(
                    mContext,
                    () -> onBindCancel(),
                    () -> completeGuestLogin(data));
        }
    }

    private static void onBindCancel() {
    }

    /**
     * Stores the same values as the not_guide branch of loginGSuccess. It runs when the user
     * confirms the bind-failed dialog after declining to bind.
     */
    private void completeGuestLogin(LoginEntity.DataBean data) {
        PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");
        CacheManager.getInstance().putPersistent("TOKEN", data.token);

        CacheManager.getInstance().putPersistent("UID", "" + data.uid);

        CacheManager.getInstance().putPersistent("UID", "" + data.uid);

        CacheManager.getInstance().putPersistent("ISEXPIRE", false);

        PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", edtPhone.getText().toString());


        LoginRepository.noop(LoginNewActivity.this, LoginNewActivity::onPhoneLoginDone);
        Rx2Bus.getInstance().post(new LoginEvent(true));
        Rx2Bus.getInstance().post(new ReloadWebEvent());
        ToastUtils.showShort("登录成功");
        Rx2Bus.getInstance().post(new RefreshEvent(3));
        finish();
    }

    /**
     * Stores a third-party login. Unlike the other paths, the phone stored here comes from the
     * entity's mobile and not from edtPhone.
     */
    public void loginThirdSuccess(ThirdLoginEntity.DataBean data) {
        //三方登录修改游客为正常用户
        PrefsHelper.getInstance(mContext, "GalteTra").remove("GUEST_TOKEN");
        CacheManager.getInstance().putPersistent("TOKEN", data.getToken());

        CacheManager.getInstance().putPersistent("UID", "" + data.getUid());

        PrefsHelper.getInstance(mContext, "GalteTra").put("UID", "" + data.getUid());
        PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
        PrefsHelper.getInstance(mContext, "GalteTra").put("PHONE", data.getMobile());
        Rx2Bus.getInstance().post(new LoginEvent(true));
        LoginRepository.noop(LoginNewActivity.this, LoginNewActivity::onThirdLoginDone);
        ToastUtils.showShort("登录成功");
        Rx2Bus.getInstance().post(new RefreshEvent(3));
        Rx2Bus.getInstance().post(new ReloadWebEvent());
        finish();
    }

    private static void onThirdLoginDone(boolean success, String content) {
    }

    private static void onPhoneLoginDone(boolean success, String content) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 107 with RESULT_OK is handled, with a toast; any other result goes
        // only to the superclass.
        if (resultCode == RESULT_OK && requestCode == 107) {
            Toast.makeText(mContext, "权限获取成功", Toast.LENGTH_SHORT).show();
        }
    }

    /* 账号密码登录 */
    public void loginByBumPass(String phoneNum, String password) {

        // The password is RSA-encrypted with an embedded public key before sending. Each step
        // catches its own exception and only prints it. A key-decoding failure therefore passes a
        // null key to the encrypt call, and a failed encrypt sends encodePwd as null.
        PublicKey publicKey = null;
        String encodePwd = null;
        try {
            publicKey = RsaUtils.decodePublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsMsq39UjXzNbJ1bJv5UmIJ8vkdlYWjpU1ZOWswKFB1ou1V+DCNVIp7JHXAgU85/HT7W0Rk8+tJJ825Mlzf0iurlNo+hNEEsi/+u1HJIc0rShI169OpS4Zk4q+B2mG+oLgY/oYDC1W0NtxNlInGrJLY4SrPpYo/eWMgOeUB2IpjdNimTZivE7K8WlEhsEQ5rFZe7mQykUMtp8AJV0Cn0DdIc4wvpiBIHzkfgqpMNUbKMo12DxalE+pZGHehFBEw638sOQSnW36DE1ByD6bhCOG78CO9DfQZNyC/vARdQXqOhY1+KIUr49bOxA/7DxVH/DJuIA3ieb5UxqrKW6xf+MfwIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            encodePwd = RsaUtils.encryptWithPublicKey(password, publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The phone is sent untrimmed here, unlike on the SMS path.
        LoginRepository.loginWithPassword(this, phoneNum, encodePwd, new Callback2() {
            @Override
            public void onSuccess(Object result) {
                handleLogin((LoginEntity.DataBean) result);
            }

            private void handleLogin(LoginEntity.DataBean data) {
                // The token is cached before loginGSuccess decides anything, so a token is already
                // stored even when the bind dialog is shown.
                CacheManager.getInstance().putPersistent("TOKEN", data.token);
                loginGSuccess(data);
            }

            @Override
            public void onFail(String tip) {
                ToastUtils.showShort(tip);
            }
        });
    }

    /* 输入密码输入框 */
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon follows whether the field has text; INVISIBLE keeps its layout space,
            // so the row does not shift.
            if (s.length() != 0) {
                imgClear.setVisibility(View.VISIBLE);
            } else {
                imgClear.setVisibility(View.INVISIBLE);
            }
            // Keeps the cursor at the end after each change.
            edtCheckNum.setSelection(s.length());

            // Login is enabled only with a non-empty password and a valid phone number.
            boolean phone = s.length() != 0 && PhoneValidator.isValidPhone(edtPhone.getText().toString());
            if (phone) {
                tvWarningPhone.setVisibility(View.GONE);
                tvLoginPhone.setEnabled(true);
                tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.btn_login_gradient_able));
            } else {
                tvLoginPhone.setEnabled(false);
                tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.btn_login_gradient_unable));
            }
        }
    };

    /* qq登录成功请求三方接口 */
    public void thirdLoginQQ(String openId, String accessToken) {
        // New users, and existing users whose mobile is the empty string, get the bind-phone
        // dialog with the QQ credentials; the rest are stored through loginThirdSuccess. A null
        // mobile fails the "".equals test and takes the loginThirdSuccess branch.
        LoginRepository.loginWithThirdParty(this, accessToken, openId, "qq", new Callback2() {
            @Override
            public void onSuccess(Object result) {
                handleThirdLogin((ThirdLoginEntity.DataBean) result);

            }

            private void handleThirdLogin(ThirdLoginEntity.DataBean data) {
                if (data.isNew_user()) {
                    BindPhoneDialogFragment.showDialog("qq", data, accessToken, openId);
                } else {
                    if ("".equals(data.getMobile())) {
                        BindPhoneDialogFragment.showDialog("qq", data, accessToken, openId);
                    } else {
                        loginThirdSuccess(data);
                        finish();
                    }
                }
            }

            @Override
            public void onFail(String tip) {
                ToastUtils.showShort(tip);
            }
        });
    }

    /**
     * Package-private so the generated injector in the same package can set it from the "guest"
     * extra; initData reads it to show the guest button.
     */
    boolean isGuest;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a guest-failure dialog that is still showing so its window is not left
        // attached to the destroyed activity.
        if (guestFailDialog != null && guestFailDialog.getDialog() != null
                && guestFailDialog.getDialog().isShowing()) {
            guestFailDialog.getDialog().dismiss();
        }
        // Callbacks are removed only while isCountingDown is true. The flag is set when the
        // code is requested.
        if (isCountingDown) {
            // 停止倒计时
            countdownHandler.removeCallbacks(countdownRunnable);
        }
    }

    /**
     * Builds a full-width, non-cancelable dialog from the webview_check layout and returns it
     * without showing it or assigning it to checkDialog.
     */
    public Dialog showCheckDialog(Context context) {
        return new BaseDialog.Builder(context)
                .setCustomLayout(R.layout.webview_check)
                .setCancelable(false)
                .createWidthFull();
    }
}
