/*
 * Second step of changing the bound phone number: the user types a new 11-digit number, requests
 * an SMS code, types the code and submits both through LoginRetrofitHelper.bindMobile. The phone
 * watcher enables the send and submit buttons only for a number that PasswordUtils.isValidPhone
 * accepts, and the code watcher enables submit once any code text exists. A 60-second countdown is
 * shared by countdownRunnable, the click handler and the lifecycle methods, and keeps a number on
 * the send button. onResume reloads a saved phone and send time, so a countdown for the same
 * number can continue when the screen comes back.
 */
package com.galtetra.contentcontroller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.PasswordUtils;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.httphelper.LoginRetrofitHelper;

public class ChangeNewPhoneActivity extends BaseActivity {
    @BindView(R2.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R2.id.edt_phone)
    EditText edtPhone;
    @BindView(R2.id.tv_get_check_num)
    TextView tvGetCheckNum;
    @BindView(R2.id.edt_check_num)
    EditText editCheckNum;
    /**
     * Seconds left on the resend countdown; the runnable decrements it before showing it and sets
     * it back to 60 when it reaches zero.
     */
    private int countdown = 60;
    /**
     * True from the first countdown tick until the tick that reaches zero; onPause and onResume
     * use it to stop and restart the ticking.
     */
    private boolean isCounting = false;
    private boolean codeSent = false;
    /**
     * Created with the activity, so posted ticks run on the thread that built it, which lets the
     * runnable update views.
     */
    final Handler handler = new Handler();
    private String savedPhone;
    private long lastSendTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupListeners();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both values are read again on every resume, so the phone watcher compares against the
        // latest saved number and send time. The arithmetic in the watcher treats lastSendTime as
        // seconds since the epoch.
        savedPhone = (String) PrefsHelper.getInstance(mContext, "GalteTra").get(Constants.changePhoneAction, "");
        lastSendTime = (long) PrefsHelper.getInstance(mContext, "GalteTra").get(Constants.changeCountAction, 0L);
        // The tick removed in onPause is posted again one second later; removing it first keeps a
        // single chain of ticks running.
        if (isCounting) {
            handler.removeCallbacks(countdownRunnable);
            handler.postDelayed(countdownRunnable, 1000);
        }

    }

    private void setupListeners() {
        // Both buttons start disabled and stay so until the phone watcher sees a valid 11-digit
        // number.
        tvGetCheckNum.setEnabled(false);
        tvLoginPhone.setEnabled(false);
        tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.btn_login_gradient_unable));
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any length other than exactly 11 characters falls to the else branch, which
                // disables both buttons.
                if (s.length() == 11 && edtPhone.getText().length() == 11) {
                    // Remaining seconds are 60 - now + lastSendTime; for example, lastSendTime
                    // 1000 and now 1020 give 40, so the countdown resumes at 40. Only values
                    // strictly between 0 and 60 count, and only when the typed number equals the
                    // saved one.
                    if (!TextUtils.isEmpty(savedPhone) && edtPhone.getText().toString().equals(savedPhone) && 60 - (System.currentTimeMillis() / 1000) + lastSendTime > 0 && 60 - (System.currentTimeMillis() / 1000) + lastSendTime < 60) {
                        countdown = (int) (60 - (System.currentTimeMillis() / 1000) + lastSendTime);
                        tvGetCheckNum.setText("" + countdown);
                        handler.postDelayed(countdownRunnable, 1000);
                    }
                    // A number the check rejects greys the send label and disables both buttons.
                    boolean isRightMobile = PasswordUtils.isValidPhone(s.toString());
                    if (isRightMobile) {
                        tvGetCheckNum.setTextColor(mContext.getResources().getColor(R.color.color_FF15C690));
                        tvGetCheckNum.setEnabled(true);
                        tvLoginPhone.setEnabled(true);
                        tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.btn_login_gradient_able));
                    } else {
                        tvGetCheckNum.setTextColor(mContext.getResources().getColor(R.color.text_back_color1));
                        tvGetCheckNum.setEnabled(false);
                        tvLoginPhone.setEnabled(false);
                        tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.btn_login_gradient_unable));

                    }
                } else {
                    tvGetCheckNum.setEnabled(false);
                    tvLoginPhone.setEnabled(false);
                    tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.btn_login_gradient_unable));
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
                // Here submit follows only the code length; the phone watcher can disable it again
                // later.
                if (s.length() > 0) {
                    tvLoginPhone.setEnabled(true);
                    tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.btn_login_gradient_able));
                } else {
                    tvLoginPhone.setEnabled(false);
                    tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.btn_login_gradient_unable));
                }
            }
        });
    }

    /**
     * Starting at 60, the first tick shows 59 one second after posting and the sixtieth tick
     * reaches 0. That tick restores the resend label, re-enables the button and resets countdown
     * and isCounting for the next send.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            isCounting = true;
            tvGetCheckNum.setText("" + countdown);
            if (countdown == 0) {
                tvGetCheckNum.setText("重新获取");
                tvGetCheckNum.setEnabled(true);
                handler.removeCallbacks(countdownRunnable);
                isCounting = false;
                countdown = 60;
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @OnClick({R2.id.tv_login_phone, R2.id.tv_get_check_num})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_get_check_num) {
            // Sending happens only when the label equals the get-code or re-get string resource;
            // during the countdown the label is a number, so clicks then do nothing.
            if (mContext.getResources().getString(R.string.reget_code).equals(tvGetCheckNum.getText()) ||
                    mContext.getResources().getString(R.string.get_check_num).equals(tvGetCheckNum.getText())) {
                LoginRepository.sendSmsCode(this, edtPhone.getText().toString().trim(),
                        "login", ChangeNewPhoneActivity::onSendCodeResult, "更换手机号");
                // The countdown starts at the click, not on the send result, and the button stays
                // disabled until the countdown ends.
                handler.postDelayed(countdownRunnable, 1000);
                tvGetCheckNum.setEnabled(false);
            }
        } else if (id == R.id.tv_login_phone) {
            changePhone(editCheckNum.getText().toString());
        }
    }

    /**
     * Only success is reported; a failed send shows nothing, and the countdown already started
     * keeps running.
     */
    private static void onSendCodeResult(boolean success, String msg) {
        if (success) ToastUtils.showShort("验证码已发送");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticks while the screen is hidden; countdown keeps its value, so onResume
        // continues from the same number.
        if (isCounting) {
            handler.removeCallbacks(countdownRunnable);
        }

    }

    private void changePhone(String msgCode) {
        // The number is sent as typed, without trimming, together with the code text. Success
        // returns to the main screen and closes this one; failure shows the server message as a
        // toast.
        LoginRetrofitHelper.bindMobile(this, edtPhone.getText().toString() ,msgCode, new Callback2<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.showShort("修改成功");
                UgcRouterProxy.goMainDefault();
                finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ChangeNewPhoneActivity.class);
        context.startActivity(intent);
    }
}
