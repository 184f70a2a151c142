/*
 * First step of changing the bound phone number: the screen shows the current number from the
 * "phone" extra with its middle digits masked and sends an SMS code to that number. It then checks
 * the typed code with LoginRetrofitHelper.checkVerificationCode, and a correct code opens
 * ChangeNewPhoneActivity. countdownRunnable, onSendCodeResult and the lifecycle methods share a
 * 60-second countdown on the get-code button. onResume restores the countdown from the saved send
 * time, but only when the stored "getCode" marker is "changphone".
 */
package com.galtetra.contentcontroller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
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
import com.galtetra.daddylabbaselibrary.base.entity.CodeCheckEntity;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.httphelper.LoginRetrofitHelper;

//更换手机号
public class ChangePhoneNumberActivity extends BaseActivity {
    public static final String TAG = "ChangePhoneNumberActivity";
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.edt_phone)
    EditText editCode;
    @BindView(R2.id.tv_get_check_num)
    TextView tvGetCheckNum;
    @BindView(R2.id.tv_login_phone)
    TextView tvLoginPhone;
    private int countdown = 60;
    private boolean isCounting = false;
    private boolean codeSent = false;
    final Handler handler = new Handler();
    private String phone;
    private long lastSendTime;

    /**
     * Holds the live instance: it is set in initView and set back to null in onDestroy.
     */
    public static ChangePhoneNumberActivity codeInstance;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_code_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lastSendTime = (long) PrefsHelper.getInstance(mContext, "GalteTra").get(Constants.changeCountAction, 0L);
        String type = (String) PrefsHelper.getInstance(mContext, "GalteTra").get("getCode", "");
        // Remaining seconds are 60 - nowSeconds + lastSendTime, used only when strictly between 0
        // and 60 and when the last send carried this screen's marker. For example, lastSendTime
        // 500 and now 545 resume the button at 15.
        if (60 - (System.currentTimeMillis() / 1000) + lastSendTime > 0
                        && 60 - (System.currentTimeMillis() / 1000) + lastSendTime < 60
                        && type.equals("changphone")) {
                    countdown = (int) (60 - (System.currentTimeMillis() / 1000) + lastSendTime);
            tvGetCheckNum.setText("" + countdown);
            handler.postDelayed(countdownRunnable, 1000);
        }
    }

    public void initView() {
        phone = getIntent().getStringExtra("phone");
        codeInstance = this;
        // Masks characters 3 to 6, so "13812345678" becomes "138****5678". The extra must be
        // present and at least 7 characters long, or substring throws.
        tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        // Here the get-code button starts enabled, because the number is already known.
        tvGetCheckNum.setEnabled(true);
        tvLoginPhone.setEnabled(false);
        tvLoginPhone.setBackground(mContext.getResources().getDrawable(R.drawable.btn_login_gradient_unable));
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit needs at least 4 characters of code.
                if (s.length() >= 4) {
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
     * Counts down once per second from the current value. At 0 it restores the resend label and
     * the button, sets countdown back to 60 and sets isCounting to false.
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

    @OnClick({R2.id.tv_get_check_num, R2.id.tv_login_phone})
    public void OnViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_get_check_num) {
            // Only the two resource labels allow a send, so the digits shown during the countdown
            // block repeat requests.
            if (mContext.getResources().getString(R.string.reget_code).equals(tvGetCheckNum.getText()) ||
                            mContext.getResources().getString(R.string.get_check_num).equals(tvGetCheckNum.getText())) {
                // The code goes to the known current phone; starting the countdown and disabling
                // the button wait for a successful result in onSendCodeResult.
                LoginRepository.sendSmsCode(this, phone, "login", this::onSendCodeResult, "更换手机号码");
            }
        } else if (id == R.id.tv_login_phone) {
              // The trimmed code is checked against the current phone. Success opens the next step
              // without finishing this screen; failure shows the message as a toast.
              LoginRetrofitHelper.checkVerificationCode(this, phone, editCode.getText().toString().trim(), new Callback2<CodeCheckEntity.DataBean>() {
                  @Override
                  public void onSuccess(CodeCheckEntity.DataBean dataBean) {
                      ChangeNewPhoneActivity.launch(mContext);
                  }

                  @Override
                  public void onFail(String msg) {
                      ToastUtils.showShort(msg);
                  }
              });
        }
    }

    private void onSendCodeResult(boolean success, String msg) {
        if (success) {
            handler.postDelayed(countdownRunnable, 1000);
            tvGetCheckNum.setEnabled(false);
            // Records that the last send came from this screen, which onResume requires before it
            // restores a countdown.
            PrefsHelper.getInstance(mContext, "GalteTra").put("getCode", "changphone");
            ToastUtils.showShort("验证码已发送");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops the ticks; onResume here restarts them only from the stored send time, not
        // from isCounting.
        if (isCounting) {
            handler.removeCallbacks(countdownRunnable);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle so it no longer points at a destroyed activity.
        codeInstance=null;
    }

    public static void launch(String phone, Context context) {
        Intent intent = new Intent(context, ChangePhoneNumberActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

}
