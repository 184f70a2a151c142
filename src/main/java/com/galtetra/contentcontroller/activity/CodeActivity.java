/*
 * Shows the phone number passed in and a code input, sends an SMS code as soon as the screen is
 * created, and opens ResetNewActivity once the entered code passes the check. requestCode starts a
 * one-second countdown on handler that keeps the resend button disabled until it runs out. A tap
 * sends again only when the button text equals the code_get_code string resource. onPause removes
 * the pending tick, and onResume works out the remaining seconds from a stored timestamp and
 * restarts the countdown when between 1 and 59 seconds are left.
 */
package com.galtetra.contentcontroller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtetra.R;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.entity.CodeCheckEntity;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.httphelper.LoginRetrofitHelper;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.view.VerifyCodeView;

/**
 * mContext, toolbarTitle and initMallToolbarWithBack are inherited from BaseActivity, and the
 * layout is supplied through getLayoutResId.
 */
public class CodeActivity extends BaseActivity {

    public static final String TAG = "CodeActivity";
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    private String phone;
    private int countdownSeconds = 60;
    private boolean isCounting = false;
    /**
     * Compared with currentTimeMillis()/1000 in onResume, so it is treated as a time in seconds.
     */
    private long lastSentTime;

    /**
     * 打开验证码输入页面
     *
     * @param context 上下文对象
     * @param phone   手机号
     */
    public static void launch(Context context, String phone) {
        // initView reads this "phone" extra back.
        Intent intent = new Intent(context, CodeActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }


    final Handler handler = new Handler();

    /**
     * Ticks once a second, decrementing before it shows the value: from 60 the label shows 59 down
     * to 1 in the resend format. At 0 the button gets the plain resend text, is re-enabled with
     * the filled background, and countdownSeconds returns to 60.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            isCounting = true;
            btnGetCode.setText("重新获取（" + countdownSeconds + ")");
            if (countdownSeconds == 0) {
                btnGetCode.setText("重新获取");
                btnGetCode.setEnabled(true);
                btnGetCode.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_filled));
                handler.removeCallbacks(countdownTask);
                isCounting = false;
                countdownSeconds = 60;
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The countdown is posted before the SMS request and runs even if sending fails, in which case
     * the info is shown as a toast. On success a "getCode" marker is saved in the "GalteTra"
     * prefs.
     */
    private void requestCode() {
        handler.postDelayed(countdownTask, 1000);
        btnGetCode.setEnabled(false);
        btnGetCode.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_filled_disable));
        LoginRepository.sendSmsCode(CodeActivity.this, phone, "login", ((success, info) -> {
            if (success) {
                PrefsHelper.getInstance(CodeActivity.this.mContext, "GalteTra").put("getCode", "phone");
                ToastUtils.showShort("验证码已发送");
            } else {
                ToastUtils.showShort(info);
            }
        }), "");
    }

    @OnClick({R.id.btn_get_code})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // During a countdown the label shows a number rather than code_get_code, so taps
                // then send nothing.
                if (btnGetCode.getText().equals(mContext.getResources().getString(R.string.code_get_code))) {
                    requestCode();
                }
                break;
        }
    }

    public void initView() {
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText("+86 " + phone);
        initMallToolbarWithBack(2, "输入验证码", R.mipmap.icon_close, new BaseActivity.LeftClickListener() {
            @Override
            public void onLeftClick() {
                CodeActivity.this.finish();
            }
        });
        toolbarTitle.setTextColor(Color.parseColor("#000000"));
        // Sends a code straight away, so every opening of this screen starts with a send.
        requestCode();
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Checks the code as soon as VerifyCodeView reports the input complete. On success
                // the phone and code go to ResetNewActivity with 1 as the last argument, and this
                // screen finishes.
                LoginRetrofitHelper.checkVerificationCode(CodeActivity.this, phone, verifyCodeView.getEditContent(), new Callback2<CodeCheckEntity.DataBean>() {
                    @Override
                    public void onSuccess(CodeCheckEntity.DataBean data) {
                        ResetNewActivity.launch(CodeActivity.this, phone, verifyCodeView.getEditContent(), 1);
                        CodeActivity.this.finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isCounting) {
            handler.removeCallbacks(countdownTask);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Remaining seconds = 60 - now + lastSentTime. For example, sent at 1000 and resumed at
        // 1015 gives 45, which is in the open range 0 to 60, so the countdown restarts at 45 and
        // the next tick shows 44. With no stored value the default 0L gives a large negative
        // number, so nothing restarts.
        lastSentTime = (long) PrefsHelper.getInstance(mContext, "GalteTra").get(Constants.changeCountAction, 0L);
        if (60 - System.currentTimeMillis() / 1000 + lastSentTime > 0
                && 60 - System.currentTimeMillis() / 1000 + lastSentTime < 60) {
            countdownSeconds = (int) (60 - System.currentTimeMillis() / 1000 + lastSentTime);
            handler.removeCallbacks(countdownTask);
            handler.postDelayed(countdownTask, 1000);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_code;
    }

}
