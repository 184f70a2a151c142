/*
 * A bottom-anchored dialog that collects a phone number and an SMS code, then binds that phone to
 * an account. showDialog packs the provider and third-party login data into arguments;
 * onCreateView styles the window, binds the views and calls setupArgsAndWatchers, which reads
 * those arguments and wires watchers that enable the code button only for a valid 11-character
 * number. Tapping the code button sends an SMS and starts a 60-second countdown on the shared
 * handler, while tapping bind first checks the code, then picks plain, third-party or WeChat
 * binding from the provider. A successful third-party or WeChat bind stores the token, uid and
 * phone, opens the main screen, dismisses the dialog and posts login events on Rx2Bus.
 */
package com.galtetra.daddylabbaselibrary.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.R2;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.base.entity.CodeCheckEntity;
import com.galtetra.daddylabbaselibrary.base.entity.LoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.ThirdLoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatLoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatV3Entity;
import com.galtetra.daddylabbaselibrary.event.BindFailEvent;
import com.galtetra.daddylabbaselibrary.event.LoginEvent;
import com.galtetra.daddylabbaselibrary.event.LoginSucessEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.ActivityStack;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.PhoneValidator;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;

import java.util.HashMap;

public class BindPhoneDialogFragment extends DialogFragment {

    /**
     * Static reference to the live dialog: set in setupArgsAndWatchers and cleared in
     * onDestroyView, so it is null whenever no dialog view exists.
     */
    public static BindPhoneDialogFragment instance;
    @BindView(R2.id.edt_phone)
    EditText editPhone;
    @BindView(R2.id.edt_check_num)
    EditText editCheckNum;
    @BindView(R2.id.tv_get_check_num)
    TextView tvGetCheckNum;
    @BindView(R2.id.tv_warning_phone)
    TextView tvWarningPhone;
    @BindView(R2.id.tv_warning_check_num)
    TextView tvWarningCheckNum;
    @BindView(R2.id.tv_bind)
    TextView tvBind;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;

    /**
     * Runs after the dialog window exists, widening it to the full display width while keeping the
     * height already stored in its attributes, which onCreateView set to MATCH_PARENT.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int dialogHeight = getDialog().getWindow().getAttributes().height;
        getDialog().getWindow().setLayout(dm.widthPixels, dialogHeight);
        // A transparent window background lets only the inflated layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Window attributes are set before inflating, and ButterKnife.bind must run before
     * setupArgsAndWatchers, because the watchers are attached to the bound EditText fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.super_dialog_from_bottom_anim;
        // Zero decor padding removes the dialog's default inset, so the content reaches the screen
        // edges.
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.dialog_bind_mobile, container);
        ButterKnife.bind(this, view);
        setupArgsAndWatchers();
        return view;
    }

    /**
     * Selects the bind path in viewClicked: an empty string binds the phone to the current
     * account, "wechat" uses bindWechatV3, and any other value uses the third-party bind with
     * accessToken, openId and thirdLoginData.
     */
    private String provider;

    private String openId;
    private String accessToken;
    /**
     * Only filled when provider is "wechat"; thirdLoginData, accessToken and openId are only
     * filled for other providers.
     */
    private WechatLoginEntity.DataBean wechatData;
    private ThirdLoginEntity.DataBean thirdLoginData;

    /**
     * The "thirdLogin" parcelable is read as a WeChat or a generic third-party type depending on
     * provider, so the caller of showDialog must pass the type that matches the provider string.
     */
    public void setupArgsAndWatchers() {

        Bundle args = getArguments();
        instance= this;
        provider = args.getString("provider");
        if ("wechat".equals(provider)) {
            wechatData = args.getParcelable("thirdLogin");

        } else {
            thirdLoginData = args.getParcelable("thirdLogin");
            accessToken = args.getString("accessToken");
            openId = args.getString("openID");
        }


        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing the 11th digit hides the keyboard; if PhoneValidator accepts the
                // number, the code button turns enabled and green and the warning hides, otherwise
                // it stays disabled and grey with the warning shown. Any other length, such as 10
                // after a delete, resets to disabled with the warning hidden.
                if (editPhone.getText().length() == 11) {
                    hideKeyboardForPhone();

                    if (PhoneValidator.isValidPhone(s.toString())) {
                        tvGetCheckNum.setEnabled(true);
                        tvGetCheckNum.setTextColor(getResources().getColor(R.color.wechat_green));
                        tvWarningPhone.setVisibility(View.INVISIBLE);
                    } else {
                        tvGetCheckNum.setEnabled(false);
                        tvGetCheckNum.setTextColor(getResources().getColor(R.color.CCCCCC));
                        tvWarningPhone.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvWarningPhone.setVisibility(View.INVISIBLE);
                    tvGetCheckNum.setEnabled(false);
                    tvGetCheckNum.setTextColor(getResources().getColor(R.color.CCCCCC));
                }

            }
        });
        editCheckNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At exactly four characters the keyboard closes; the length is not enforced
                // anywhere else, so bind can be tapped with a code of any length.
                if (s.length() == 4) {
                    hideKeyboardForCheckNum();
                }
            }
        });
    }

    /**
     * Hides the keyboard only when the input method is active and the phone field is attached to a
     * window; a null window token skips the call.
     */
    public void hideKeyboardForPhone() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            if (editPhone != null && editPhone.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(editPhone.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Same as hideKeyboardForPhone, but keyed to the code field's window token.
     */
    public void hideKeyboardForCheckNum() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            if (editCheckNum != null && editCheckNum.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(editCheckNum.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Seconds left on the code button; 60 means idle. Both countdownRunnable and onDestroyView
     * reset it to 60 so the next countdown starts full.
     */
    private int countdownSeconds = 60;

    @OnClick({R2.id.tv_get_check_num, R2.id.tv_bind, R2.id.tv_cancel, R2.id.img_close})
    public void viewClicked(View view) {
        // library module ids are not constants, so no switch here
        int id = view.getId();
        if (id == R.id.tv_get_check_num) {
            // Sends the trimmed phone number; only a success shows a toast, and a failure shows
            // nothing here.
            LoginRepository.sendSmsCode(getContext(), editPhone.getText().toString().trim(),
                    "login", (success, message) -> {
                        if (success) {
                            ToastUtils.showShort("验证码已发送");
                        }
                    },"登录/注册");
            // The button is disabled and the first tick is scheduled right away, whatever the send
            // result; that tick, one second later, shows 59.
            tvGetCheckNum.setEnabled(false);
            handler.postDelayed(countdownRunnable, 1000);
        } else if (id == R.id.tv_bind) {
            // The trimmed code is captured once and reused for every bind call below.
            String code = editCheckNum.getText().toString().trim();

            // Binding happens only inside the success callback of the code check; a failed check
            // just shows its message.
            LoginRepository.checkVerificationCode(getContext(), editPhone.getText().toString(),
                    editCheckNum.getText().toString().trim(), new Callback2<CodeCheckEntity.DataBean>() {
                        @Override
                        public void onSuccess(CodeCheckEntity.DataBean data) {
                            // Binding to the current account only toasts and dismisses on success;
                            // no token or prefs are written on this path.
                            if ("".equals(provider)) {
                                LoginRepository.bindMobile(getContext(), editPhone.getText().toString(), code,
                                        new Callback2<String>() {
                                            @Override
                                            public void onSuccess(String data) {
                                                ToastUtils.showShort("绑定成功");
                                                dismiss();

                                            }

                                            @Override
                                            public void onFail(String message) {
                                                ToastUtils.showShort(message);

                                            }
                                        });
                            } else if (!"wechat".equals(provider)) {
                                // The third-party bind sends the unionid from thirdLoginData
                                // together with the token and openId taken from the arguments.
                                LoginRepository.bindMobileThirdParty(ActivityStack.getTopActivity(), provider, accessToken,
                                        openId, thirdLoginData.getUnionid(),
                                        editPhone.getText().toString(), code, new Callback2<LoginEntity.DataBean>() {
                                            @Override
                                            public void onSuccess(LoginEntity.DataBean data) {
                                                HashMap<String, Object> paramsMap = new HashMap<>();
                                                // The analytics login mode has two labels: "weibo"
                                                // gets one, and every other non-WeChat provider gets
                                                // the other.
                                                if ("weibo".equals(provider)) {
                                                    paramsMap.put("ec_login_mode", "微博");
                                                } else {
                                                    paramsMap.put("ec_login_mode", "QQ");
                                                }
                                                paramsMap.put("ec_is_register", true);
                                                paramsMap.put("ec_position", "登录");
                                                paramsMap.put("ec_is_success", true);
                                                EventTracker.trackObjectMap(paramsMap, TrackEvents.loginResult);
                                                // Token, uid, expiry flag and phone are saved before
                                                // navigation and before the events below, so
                                                // anything that reacts to those events can already
                                                // read the new session.
                                                CacheManager.getInstance().putPersistent("TOKEN", data.token);
                                                PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").put("UID", data.uid + "");
                                                PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").put("ISEXPIRE", false);
                                                PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").put("PHONE", editPhone.getText().toString());
                                                UgcRouterProxy.goMainWithData(null, null);
                                                LoginRepository.noop(ActivityStack.getTopActivity(),
                                                        (success, message) -> {
                                                        });

                                                // The dialog is dismissed before the success events
                                                // are posted.
                                                dismiss();
                                                Rx2Bus.getInstance().post(new LoginSucessEvent());
                                                Rx2Bus.getInstance().post(new LoginEvent(true));
                                            }

                                            @Override
                                            public void onFail(String message) {
                                                ToastUtils.showShort(message);

                                            }
                                        });
                            } else {
                                LoginRepository.bindWechatV3(ActivityStack.getTopActivity(), wechatData.getToken()
                                        , editPhone.getText().toString().trim()
                                        , code
                                        , new Callback2<WechatV3Entity>() {
                                            @Override
                                            public void onSuccess(WechatV3Entity data) {
                                                // A false binding_result means the bind did not
                                                // complete; the response goes out in a BindFailEvent
                                                // and the dialog closes without saving any session
                                                // data.
                                                if (data.binding_result) {
                                                    HashMap<String, Object> paramsMap = new HashMap<>();
                                                    paramsMap.put("ec_login_mode", "微信");
                                                    paramsMap.put("ec_is_register", true);
                                                    paramsMap.put("ec_position", "登录");
                                                    paramsMap.put("ec_is_success", true);
                                                    EventTracker.trackObjectMap(paramsMap, TrackEvents.loginResult);
                                                    CacheManager.getInstance().putPersistent("TOKEN", data.token);
                                                    PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").put("UID", data.uid + "");
                                                    PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").put("ISEXPIRE", false);
                                                    PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").put("PHONE", editPhone.getText().toString());

                                                    LoginRepository.noop(ActivityStack.getTopActivity(),
                                                            (success, message) -> {
                                                            });
                                                    UgcRouterProxy.goMainWithData(null, null);

                                                    dismiss();
                                                    Rx2Bus.getInstance().post(new LoginSucessEvent());
                                                    Rx2Bus.getInstance().post(new LoginEvent(true));
                                                } else {
                                                    Rx2Bus.getInstance().post(new BindFailEvent(data));
                                                    dismiss();

                                                }
                                            }

                                            @Override
                                            public void onFail(String message) {
                                                ToastUtils.showShort(message);
                                            }
                                        });

                            }
                        }

                        @Override
                        public void onFail(String message) {
                            ToastUtils.showShort(message);
                        }
                    });
        } else if (id == R.id.tv_cancel || id == R.id.img_close) {
            // Cancel and the close icon only dismiss; a running countdown is stopped by
            // onDestroyView.
            dismiss();
        }
    }


    /**
     * Clears the static instance, removes any pending tick so the runnable stops touching this
     * view, and resets the counter so a reshown dialog starts from 60.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
        handler.removeCallbacks(countdownRunnable);
        countdownSeconds = 60;

    }

    /**
     * Created with the no-argument constructor, so it is tied to the looper of the thread that
     * builds the fragment, and every posted tick runs there.
     */
    Handler handler = new Handler();
    /**
     * Each run decrements the counter and shows the number, then reposts itself one second later;
     * when it reaches 0 it shows the retry text, re-enables the button and resets to 60, so a full
     * countdown takes 60 ticks.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            tvGetCheckNum.setText("" + countdownSeconds);
            if (countdownSeconds == 0) {
                tvGetCheckNum.setText("重新获取");
                tvGetCheckNum.setEnabled(true);
                handler.removeCallbacks(this);
                countdownSeconds = 60;
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Acts as a toggle: an instance that is already added is dismissed instead of shown again.
     * commitAllowingStateLoss lets the add go through even after the activity's state has been
     * saved.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (this.isAdded()) {// already added: close instead of showing again
            dismiss();
        } else {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Null arguments are left out of the bundle, so setupArgsAndWatchers reads null for them. The
     * dialog is shown only when a top activity exists, and that activity is cast to BaseActivity
     * to get its fragment manager.
     */
    public static void showDialog(String provider, Parcelable thirdLogin, String accessToken, String openID) {
        Bundle bundle = new Bundle();
        if (provider != null) {
            bundle.putString("provider", provider);
        }
        if (thirdLogin != null) {
            bundle.putParcelable("thirdLogin", thirdLogin);
        }
        if (accessToken != null) {
            bundle.putString("accessToken", accessToken);
        }
        if (openID != null) {
            bundle.putString("openID", openID);
        }
        BindPhoneDialogFragment dialog = new BindPhoneDialogFragment();
        dialog.setArguments(bundle);
        if (ActivityStack.getTopActivity() != null)
            dialog.show(((BaseActivity) ActivityStack.getTopActivity()).getSupportFragmentManager(), "dialog");
    }
}
