/*
 * Shows a full-width, bottom-anchored dialog that collects a phone number and SMS code and links
 * them to an account from a social sign-in. showDialog packs the provider, the sign-in payload and
 * tokens into arguments, and onCreateView binds the views and calls initView, which unpacks them
 * and wires input checks. Tapping the code button sends an SMS and starts a one-second countdown
 * run by handler and countdownTask; isCounting is shared by the click handler, the task and the
 * pause and resume callbacks. Tapping bind first verifies the code, then calls the WeChat bind or
 * the other-provider bind, and on success stores the token, uid and phone, opens MainActivity and
 * closes the dialog.
 */
package com.galtetra.contentcontroller.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetra.MainActivity;
import com.galtetra.MainApplication;
import com.galtetra.R;
import com.galtetra.base.PointConstants;
import com.galtetra.contentcontroller.loginnew.LoginNewActivity;
import com.galtetra.daddylabbaselibrary.base.entity.CodeCheckEntity;
import com.galtetra.daddylabbaselibrary.base.entity.LoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.ThirdLoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatLoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatV3Entity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.event.BindFailEvent;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.point.PointUploader;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.utils.ActivityStack;
import com.galtetra.utils.AppPrefs;
import com.galtetra.daddylabbaselibrary.utils.PhoneUtils;
import com.galtetra.httphelper.LoginRetrofitHelper;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

/**
 * Create instances through showDialog, because initView reads getArguments() without a null check.
 */
public class BindPhoneDialogFragment extends DialogFragment {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_check_num)
    EditText editCheckNum;
    @BindView(R.id.tv_get_check_num)
    TextView tvGetCheckNum;
    @BindView(R.id.tv_warning_phone)
    TextView tvWarningPhone;
    @BindView(R.id.tv_warning_check_num)
    TextView tvWarningCheckNum;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Seconds left in the resend countdown. countdownTask decrements it before showing it, so a
     * run that starts at 60 first shows 59, and the task resets it to 60 when it reaches 0.
     */
    private int countdownSeconds = 60;
    /**
     * provider decides which payload fields get filled: wechatLoginData for "wechat", and
     * otherwise thirdLoginData together with accessToken and openId.
     */
    private String provider;
    private WechatLoginEntity.DataBean wechatLoginData;
    private ThirdLoginEntity.DataBean thirdLoginData;
    private String accessToken;
    private String openId;
    /**
     * Set true as soon as the code button is tapped and false when the countdown reaches 0. It
     * blocks repeat sends and tells onPause and onResume whether a tick is pending.
     */
    private boolean isCounting = false;

    /**
     * Null arguments are not stored, so initView reads them back as null. The dialog goes to the
     * fragment manager of the activity on top of ActivityStack, and that activity must be a
     * BaseActivity or the cast throws ClassCastException.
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
        BindPhoneDialogFragment fragment = new BindPhoneDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(((BaseActivity) ActivityStack.getTopActivity()).getSupportFragmentManager(), "dialog");
    }

    /**
     * Runs from onCreateView after ButterKnife has bound the views, which the listeners
     * dereference. Because "wechat".equals is used, a null provider falls to the else branch
     * instead of throwing; on the WeChat path accessToken and openId stay null and only the
     * payload is read.
     */
    public void initView() {
        Bundle bundle = getArguments();
        provider = bundle.getString("provider");
        if ("wechat".equals(provider)) {
            wechatLoginData = bundle.getParcelable("thirdLogin");
        } else {
            thirdLoginData = bundle.getParcelable("thirdLogin");
            accessToken = bundle.getString("accessToken");
            openId = bundle.getString("openID");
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
                // Only an entry of exactly 11 characters is checked. PhoneUtils must accept it
                // before the code button is enabled; any other length, such as 10 or 12, disables
                // the button and hides the warning.
                if (editPhone.getText().length() == 11) {
                    // The keyboard is hidden at 11 characters whether or not the number turns out
                    // to be valid.
                    hidePhoneKeyboard();
                    if (PhoneUtils.isPhoneNumber(s.toString())) {
                        tvGetCheckNum.setEnabled(true);
                        tvGetCheckNum.setTextColor(getResources().getColor(R.color.blue_5b));
                        tvWarningPhone.setVisibility(View.INVISIBLE);
                    } else {
                        tvGetCheckNum.setEnabled(false);
                        tvGetCheckNum.setTextColor(getResources().getColor(R.color.grey_66));
                        tvWarningPhone.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvWarningPhone.setVisibility(View.INVISIBLE);
                    tvGetCheckNum.setEnabled(false);
                    tvGetCheckNum.setTextColor(getResources().getColor(R.color.grey_66));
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
                // Four characters counts as a complete code here. Reaching it only hides the
                // keyboard and does not submit anything.
                if (s.length() == 4) {
                    hideCheckNumKeyboard();
                }
            }
        });
    }

    /**
     * The window is set to fill the screen, sit at the bottom, use the custom animation and have
     * no decor padding before the layout is inflated. ButterKnife.bind must run before initView,
     * which uses the bound fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.MyDialogFragmentAnimation;
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getDialog().getWindow().setAttributes(layoutParams);
        View view = inflater.inflate(R.layout.fragment_bind_phone_layout,
                container);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only removes the pending tick. onResume posts it again while a countdown is running.
        if (isCounting) {
            handler.removeCallbacks(countdownTask);
        }
    }

    /**
     * Runs once the dialog window exists. It widens the window to the display's full pixel width,
     * keeps the height set in onCreateView, and makes the window background transparent so only
     * the inflated layout draws.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        getDialog().getWindow().setLayout(d.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Bound to the looper of the thread that builds the fragment. countdownTask updates views, so
     * that thread has to be the main thread.
     */
    Handler handler = new Handler();

    /**
     * Each run decrements and then shows the value, so starting at 60 the label reads 59, 58, down
     * to 1. At 0 it restores the resend label, re-enables the button, clears isCounting and resets
     * the counter to 60. Until then it reposts itself one second later, and that repost is all
     * that keeps the countdown going.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            isCounting = true;
            tvGetCheckNum.setText(countdownSeconds + "");
            if (countdownSeconds == 0) {
                tvGetCheckNum.setText("重新获取");
                tvGetCheckNum.setEnabled(true);
                // Removes any other queued copy so no tick follows the reset.
                handler.removeCallbacks(countdownTask);
                isCounting = false;
                countdownSeconds = 60;
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The binding class sends clicks from all four views here, and the view id picks the action.
     */
    @OnClick({R.id.tv_get_check_num, R.id.tv_bind, R.id.tv_cancel, R.id.iv_dismiss})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_check_num:
                // isCounting is set before the send request, so a second tap while the request is
                // in flight is ignored as well.
                if (isCounting) {
                    break;
                }
                isCounting = true;
                tvGetCheckNum.setEnabled(false);
                LoginRepository.sendSmsCode(getContext(), editPhone.getText().toString().trim(), "login", ((success, info) -> {
                    if (success) {
                        ToastUtils.showShort("验证码已发送");
                    }
                }), "登录/注册");
                // The countdown starts on every tap made while none is running, whether or not
                // sending succeeds.
                handler.postDelayed(countdownTask, 1000);
                break;
            case R.id.tv_bind:
                // Read once at tap time and passed to the bind call after verification succeeds,
                // so edits made while the check is in flight do not change the code that gets
                // bound.
                String code = editCheckNum.getText().toString().trim();
                // Verification runs first. The provider-specific bind runs only from onSuccess,
                // and a failed check only shows the message.
                LoginRetrofitHelper.checkVerificationCode(getContext(), editPhone.getText().toString(), editCheckNum.getText().toString().trim(), new Callback2<CodeCheckEntity.DataBean>() {
                    @Override
                    public void onSuccess(CodeCheckEntity.DataBean bindData) {
                        // Only "wechat" takes the WeChat path; every other provider value goes to
                        // bindMobileThirdParty.
                        if ("wechat".equals(provider)) {
                            LoginRepository.bindWechatV3(ActivityStack.getTopActivity(), wechatLoginData.getToken(), editPhone.getText().toString().trim(), code, new Callback2<WechatV3Entity>() {
                                @Override
                                public void onSuccess(WechatV3Entity data) {
                                    // If binding_result is false, the response is posted as a
                                    // BindFailEvent on Rx2Bus and the dialog closes without saving
                                    // any session data.
                                    if (data.binding_result) {
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("ec_login_mode", "微信");
                                        params.put("ec_is_register", true);
                                        params.put("ec_position", "登录");
                                        params.put("ec_is_success", true);
                                        PointUploader.track(params, PointConstants.LOGIN_RESULT);

                                        // Saves the session: the token goes in AppPrefs, and the
                                        // uid as a string, a false expiry flag and the phone go in
                                        // the "GalteTra" PrefsHelper store.
                                        AppPrefs.getInstance().putString("TOKEN", data.token);
                                        PrefsHelper.getInstance(MainApplication.getApp(), "GalteTra").put("UID", "" + data.uid);
                                        PrefsHelper.getInstance(MainApplication.getApp(), "GalteTra").put("ISEXPIRE", false);
                                        PrefsHelper.getInstance(MainApplication.getApp(), "GalteTra").put("PHONE", editPhone.getText().toString());
                                        Intent intent = new Intent(ActivityStack.getTopActivity(), MainActivity.class);
                                        LoginRepository.noop(ActivityStack.getTopActivity(), (success, bindData) -> {

                                        });
                                        // Sends the new uid to Sensors Analytics as the logged-in
                                        // identity before leaving the screen.
                                        SensorsDataAPI.sharedInstance().login("" + data.uid);
                                        // Starts MainActivity, dismisses the dialog, and finishes
                                        // the held LoginNewActivity instance if there is one.
                                        startActivity(intent);
                                        dismiss();
                                        if (LoginNewActivity.loginNewInstance != null) {
                                            LoginNewActivity.loginNewInstance.finish();
                                        }
                                    } else {
                                        Rx2Bus.getInstance().post(new BindFailEvent(data));
                                        dismiss();
                                    }
                                }

                                @Override
                                public void onFail(String msg) {
                                    ToastUtils.showShort(msg);
                                }
                            });
                        } else {
                            // Sends provider, accessToken, openId and the payload's unionid. There
                            // is no result flag on this path, so any onSuccess counts as bound.
                            LoginRepository.bindMobileThirdParty(ActivityStack.getTopActivity(), provider, accessToken, openId, thirdLoginData.getUnionid(), editPhone.getText().toString(), code, new Callback2<LoginEntity.DataBean>() {
                                @Override
                                public void onSuccess(LoginEntity.DataBean data) {
                                    HashMap<String, Object> params = new HashMap<>();
                                    // Only "weibo" gets its own login-mode label; every other
                                    // provider on this path is reported as QQ.
                                    if (provider.equals("weibo"))
                                        params.put("ec_login_mode", "微博");
                                    else
                                        params.put("ec_login_mode", "QQ");
                                    params.put("ec_is_register", true);
                                    params.put("ec_position", "登录");
                                    params.put("ec_is_success", true);
                                    PointUploader.track(params, PointConstants.LOGIN_RESULT);
                                    // Writes the same session values as the WeChat branch.
                                    AppPrefs.getInstance().putString("TOKEN", data.token);
                                    PrefsHelper.getInstance(MainApplication.getApp(), "GalteTra").put("UID", "" + data.uid);
                                    PrefsHelper.getInstance(MainApplication.getApp(), "GalteTra").put("ISEXPIRE", false);
                                    PrefsHelper.getInstance(MainApplication.getApp(), "GalteTra").put("PHONE", editPhone.getText().toString());
                                    Intent intent = new Intent(ActivityStack.getTopActivity(), MainActivity.class);
                                    LoginRepository.noop(ActivityStack.getTopActivity(), (success, bindData) -> {

                                    });
                                    SensorsDataAPI.sharedInstance().login("" + data.uid);
                                    startActivity(intent);
                                    dismiss();
                                    if (LoginNewActivity.loginNewInstance != null)
                                        LoginNewActivity.loginNewInstance.finish();
                                }

                                @Override
                                public void onFail(String msg) {
                                    ToastUtils.showShort(msg);
                                }
                            });

                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
                break;
            // The close icon and the cancel text both just dismiss the dialog.
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Hides the soft keyboard using the check-code field's window token. The null checks cover
     * calls made when the field is unbound or detached and so has no token.
     */
    public void hideCheckNumKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && editCheckNum != null) {
            //判断当前页面是否有焦点存在，如果有则隐藏键盘
            if (editCheckNum.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(editCheckNum.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Works like hideCheckNumKeyboard, but uses the phone field's window token.
     */
    public void hidePhoneKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && editPhone != null) {
            //判断当前页面是否有焦点存在，如果有则隐藏键盘
            if (editPhone.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(editPhone.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Passes visibility changes to Sensors Analytics auto-tracking after the normal fragment
     * handling.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Restarts a countdown that onPause halted. Removing the task first leaves exactly one pending
     * tick, and counting picks up from the stored countdownSeconds, not from elapsed wall-clock
     * time.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (isCounting) {
            handler.removeCallbacks(countdownTask);
            handler.postDelayed(countdownTask, 1000);
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Reports the created view to Sensors Analytics auto-tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Passes visibility hints to Sensors Analytics after the normal fragment handling.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
