/*
 * Validates a typed phone number, requests an SMS code for it, and has the server check the
 * entered code before opening ResetNewActivity with the trimmed phone, code and pageType. Two text
 * watchers route every edit through updateLoginButton. The phone watcher also gates the get-code
 * button. A Handler-posted countdown shares the countdown field with that watcher, so the button
 * stays disabled while a countdown is running. onDestroy cancels pending ticks and releases the
 * static instance reference.
 */
package com.galtetra.contentcontroller.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.entity.CodeCheckEntity;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.utils.PasswordUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.httphelper.LoginRetrofitHelper;

/**
 * 忘记密码：输入手机号获取并校验验证码，校验通过后进入 ResetNewActivity
 *
 */
public class ForgetPassPreActivity extends BaseActivity {

    /**
     * 60 means no countdown is running; the runnable counts it down to 0 and then restores 60, and
     * the phone watcher tests for 60.
     */
    private int countdown = 60;

    @BindView(R2.id.edt_phone)
    EditText edtPhone;
    @BindView(R2.id.tv_get_check_num)
    TextView tvGetCheckNum;
    @BindView(R2.id.edt_check_num)
    EditText edtCheckNum;
    @BindView(R2.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R2.id.tv_warning_phone)
    TextView tvWarningPhone;
    /**
     * initView overwrites this from the "type" extra, with 0 when the extra is absent.
     */
    int pageType = 0; //页面类型，传给 ResetNewActivity

    Handler handler = new Handler();
    // 获取验证码的倒计时，每秒刷新一次，归零后恢复按钮
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: the first run comes one second after the tap and shows 59; the sixtieth run
            // reaches 0, shows the retry label, re-enables the button and resets to 60 without
            // posting again.
            countdown --;
            tvGetCheckNum.setText(""+countdown);
            if (countdown == 0) {
                tvGetCheckNum.setText("重新获取");
                tvGetCheckNum.setEnabled(true);
                // Drops any still-queued copy of this runnable so a finished countdown does not
                // keep ticking.
                handler.removeCallbacks(countdownRunnable);
                countdown = 60;
            }else {

                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Set in initView and cleared in onDestroy only while it still points at the instance being
     * destroyed, so a newer instance's reference is not wiped.
     */
    public static ForgetPassPreActivity forGetInstance;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_for_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
        public void initView(){
            forGetInstance=this;
            pageType = getIntent().getIntExtra("type", 0);

            edtPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The number is checked only at exactly 11 characters. Any other length hides
                    // the warning and disables the button, so the warning shows only for a
                    // full-length number that fails validation.
                    if (edtPhone.getText().length() == 11) {
                        if (PasswordUtils.isValidPhone(s.toString())) {
                            tvWarningPhone.setVisibility(View.INVISIBLE);
                            tvGetCheckNum.setTextColor(mContext.getResources().getColor(R.color.wechat_green));
                            // Enabled only when countdown is 60, so editing the number during a
                            // countdown cannot re-enable the button early.
                            tvGetCheckNum.setEnabled(countdown == 60);
                        } else {
                            tvWarningPhone.setVisibility(View.VISIBLE);
                            tvGetCheckNum.setTextColor(mContext.getResources().getColor(R.color.CCCCCC));
                            tvGetCheckNum.setEnabled(false);
                        }
                    } else {
                        tvWarningPhone.setVisibility(View.INVISIBLE);
                        tvGetCheckNum.setTextColor(mContext.getResources().getColor(R.color.CCCCCC));
                        tvGetCheckNum.setEnabled(false);
                    }

                    // The confirm button also depends on the phone, so it is re-evaluated on every
                    // phone edit.
                    updateLoginButton();
                }
            });
            edtCheckNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateLoginButton();
                }
            });

    }

    private void updateLoginButton(){
        // Needs at least 4 code characters and a valid phone. For example, "1234" with a valid
        // number enables the button; "123" does not.
        if (edtCheckNum.getText().length() >= 4 && PasswordUtils.isValidPhone(edtPhone.getText().toString())) {
            tvLoginPhone.setEnabled(true);
            tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.btn_login_gradient_able));
        } else {
            tvLoginPhone.setEnabled(false);
            tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.btn_login_gradient_unable));
        }
    }

    @OnClick({R2.id.tv_login_phone, R2.id.tv_get_check_num})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_get_check_num) {
            // The send result arrives later through onSendCodeResult; the countdown below starts
            // right away, whatever that result turns out to be.
            LoginRetrofitHelper.sendVerificationCode(this, edtPhone.getText().toString(), "lostpassword",
                    this::onSendCodeResult, "更换手机账号密码");
            // Removing before posting keeps a single tick chain alive if a tap arrives while a
            // tick is still queued.
            handler.removeCallbacks(countdownRunnable);
            handler.postDelayed(countdownRunnable, 1000);
            tvGetCheckNum.setEnabled(false);
        } else if (view.getId() == R.id.tv_login_phone) {
            // The same trimmed strings go to the server check and to ResetNewActivity, so both see
            // identical values.
            final String phone = edtPhone.getText().toString().trim();
            final String code = edtCheckNum.getText().toString().trim();
            LoginRetrofitHelper.checkVerificationCode(this, phone, code, new Callback2<CodeCheckEntity.DataBean>() {
                @Override
                public void onSuccess(CodeCheckEntity.DataBean dataBean) {
                    // Reached only after the server accepts the code; on failure the server's
                    // message is toasted and the user stays here.
                    ResetNewActivity.launch(mContext, phone, code, pageType);
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.showShort(message);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Stops queued ticks so the runnable no longer touches views once the activity is gone.
        handler.removeCallbacks(countdownRunnable);
        if (forGetInstance == this) {
            forGetInstance = null;
        }
        super.onDestroy();
    }

    private void onSendCodeResult(boolean success, String message) {
        if (success) {
            ToastUtils.showShort("验证码已发送");
        } else {
           // TextUtils.isEmpty covers both null and "", so a failure without a message shows
           // nothing.
           if (!TextUtils.isEmpty(message)) {
               Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
           }
        }
    }
}
