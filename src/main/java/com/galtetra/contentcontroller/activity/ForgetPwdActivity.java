/*
 * Runs the password-reset code flow for the cached logged-in user rather than a typed number.
 * initView loads the profile from CacheManager and finishes at once if none is cached. Otherwise
 * it shows the masked number, titles the page from pageType, and subscribes to EmptyRecord events
 * on the Rx bus, closing the page when one arrives. Taps send a code to the profile's mobile with
 * a 60-second countdown. A valid code, checked by the server, opens ResetNewActivity.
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

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.data.holder.EmptyRecord;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.entity.CodeCheckEntity;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.PasswordUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.httphelper.LoginRetrofitHelper;

/**
 * 忘记/修改密码：向当前用户的手机号发送验证码，校验通过后进入 ResetNewActivity
 *
 */
public class ForgetPwdActivity extends BaseActivity {

    /**
     * The profile's mobile is the number codes are sent to and checked against; initView finishes
     * the activity when no profile is cached.
     */
    private UserUgcEntity.DataBean userInfo;
    private int countdown = 60;

    @BindView(R2.id.tv_phone_hint)
    TextView tvPhoneHint;
    @BindView(R2.id.tv_get_check_num)
    TextView tvGetCheckNum;
    @BindView(R2.id.edt_check_num)
    EditText edtCheckNum;
    @BindView(R2.id.tv_login_phone)
    TextView tvLoginPhone;

    /**
     * It selects the title, decides whether the get-code button starts enabled, and is passed on
     * to ResetNewActivity.
     */
    int pageType = 0; //页面类型，1 修改密码

    Handler handler = new Handler();
    // 获取验证码的倒计时，每秒刷新一次，归零后恢复按钮
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown --;
            tvGetCheckNum.setText(""+countdown);
            if (countdown == 0) {
                tvGetCheckNum.setText("重新获取");
                tvGetCheckNum.setEnabled(true);
                handler.removeCallbacks(countdownRunnable);
                countdown = 60;
            }else {

                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Set in initView; onDestroy clears it only while it still refers to this instance.
     */
    public static ForgetPwdActivity forGetInstance;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(countdownRunnable);
        if (forGetInstance == this) {
            forGetInstance = null;
        }
        super.onDestroy();
    }
    public void initView() {
        forGetInstance = this;
        userInfo = CacheManager.getInstance().getJsonPersistent(Constants.userInfoKey, UserUgcEntity.DataBean.class);
        // The return stops the hint and listeners below from being set up from a null profile.
        if (userInfo == null) {
            finish();
            return;
        }

        // The string resource is a format pattern whose single argument is the masked mobile
        // number.
        tvPhoneHint.setText(String.format(getResources().getString(R.string.please_input_phone_verify),
                PasswordUtils.maskPhone(userInfo.mobile)));

        // titleBar comes from BaseActivity and is guarded here because it can be null.
        if (titleBar != null) {
            titleBar.setTextTitle(pageType == 1 ? "修改密码" : "忘记密码");
        }

        // The subscription goes into the disposables collection. Any EmptyRecord posted on the bus
        // then finishes this page, delivered on the main thread.
        disposables.add(Rx2Bus.getInstance().toObservable(EmptyRecord.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxEvent -> onRxEventFinish(rxEvent)));

        // Only pageType 1 enables the get-code button at start; any other value leaves the
        // layout's own state.
        if (pageType == 1) {
            tvGetCheckNum.setTextColor(mContext.getResources().getColor(R.color.wechat_green));
            tvGetCheckNum.setEnabled(true);
        }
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

    /**
     * The event's contents are ignored; its arrival alone closes the page.
     */
    private void onRxEventFinish(EmptyRecord rxEvent) throws Exception {
        finish();
    }

    private void updateLoginButton(){
        // Only the code length counts here, since the phone comes from the profile and needs no
        // validation.
        if (edtCheckNum.getText().length() >= 4) {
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
            // Sends with the "lostpassword" scene; success or failure is reported to
            // onSendCodeResult.
            LoginRepository.sendSmsCode(this, userInfo.mobile, "lostpassword",
                    this::onSendCodeResult, "更换手机账号密码");
            // The countdown starts one second after the tap, regardless of whether the send
            // succeeds.
            handler.postDelayed(countdownRunnable, 1000);
            tvGetCheckNum.setEnabled(false);
        } else if (view.getId() == R.id.tv_login_phone) {
            final String code = edtCheckNum.getText().toString().trim();
            // On success ResetNewActivity receives the profile number, the trimmed code and
            // pageType; on failure the server message is toasted.
            LoginRetrofitHelper.checkVerificationCode(this, userInfo.mobile, code, new Callback2<CodeCheckEntity.DataBean>() {
                @Override
                public void onSuccess(CodeCheckEntity.DataBean dataBean) {
                    ResetNewActivity.launch(mContext, userInfo.mobile, code,pageType);
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.showShort(message);
                }
            });
        }
    }

    /**
     * A failure with a null or empty message shows nothing; success shows a fixed confirmation.
     */
    private void onSendCodeResult(boolean success, String message) {
        if (success) {
            ToastUtils.showShort("验证码已发送");
        } else {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
