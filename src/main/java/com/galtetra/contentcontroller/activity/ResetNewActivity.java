/*
 * Screen for entering a new password after phone verification. The phone, code and type extras set
 * by launch are read in initView. A text watcher enables the confirm button only for lengths 8 to
 * 32. On tap, PasswordUtils checks the password again before it is RSA-encrypted and sent. Type 1
 * calls resetPassword and closes the screen. Any other type logs in by mobile, caches the token
 * and uid, posts login events, closes ForgetPwdActivity if it is open and opens the main screen.
 */
package com.galtetra.contentcontroller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.contententity.PassWordEntity;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.entity.LoginEntity;
import com.galtetra.daddylabbaselibrary.event.LoginEvent;
import com.galtetra.daddylabbaselibrary.event.LoginSucessEvent;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.PasswordUtils;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.RsaUtils;
import com.galtetra.daddylabbaselibrary.utils.TextStyleUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.data.holder.EmptyRecord;
import com.galtetra.httphelper.LoginRetrofitHelper;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.security.PublicKey;

/**
 * 设置新密码
 */
public class ResetNewActivity extends BaseActivity {
    private String phone;
    private String code;
    /**
     * 1 selects the password reset request; any other value, including the default 0, selects the
     * login request.
     */
    private int resetType;
    @BindView(R2.id.tv_phone_notice)
    TextView tvPhoneNotice;
    @BindView(R2.id.edt_password)
    EditText edtPassword;
    @BindView(R2.id.img_clear)
    ImageView imageClear;
    @BindView(R2.id.cb_password)
    ImageView cbPassword;
    @BindView(R2.id.tv_warning_check_num)
    TextDrawable tvWarningCheckNum;
    @BindView(R2.id.tv_bind)
    TextView tvBind;

    @BindView(R2.id.v_line_warn)
    View vLineWarn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        resetType = getIntent().getIntExtra("type", 0);
        tvPhoneNotice.setText(TextStyleUtils.boldText(getString(R.string.please_phone_number, TextStyleUtils.maskPhone(phone)), 7, 18));
        // The titleBar inherited from BaseActivity may be null here; when present, its title
        // depends on resetType.
        if (titleBar != null) titleBar.setTextTitle(resetType == 1 ? "修改密码" : "忘记密码");
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text.
                if (s.length() > 0) {
                    imageClear.setVisibility(View.VISIBLE);
                } else {
                    imageClear.setVisibility(View.GONE);
                }
                // Length counts the untrimmed text, while the tap check trims it. Example: 7
                // characters disable the button, 8 enable it, 33 disable it again.
                if (edtPassword.length() < 8 || edtPassword.length() > 32) {
                    tvBind.setEnabled(false);
                    tvBind.setBackground(mContext.getResources().getDrawable(R.drawable.btn_login_gradient_unable));
                } else {
                    tvBind.setEnabled(true);
                    tvBind.setBackground(mContext.getResources().getDrawable(R.drawable.btn_login_gradient_able));
                }

            }
        });
    }

    /**
     * A single handler serves three views, told apart by id; clicks arrive through the debounced
     * listeners in ResetNewActivity_ViewBinding.
     */
    @OnClick({R2.id.tv_bind, R2.id.cb_password, R2.id.img_clear})
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_bind) {
            // A failing password turns the underline and hint red and returns without a request. A
            // passing one restores the gray styling before sending.
            if (!PasswordUtils.isValidPassword(edtPassword.getText().toString().trim())) {
                vLineWarn.setBackgroundColor(getResources().getColor(R.color.text_red));
                tvWarningCheckNum.setDrawableLeft(getResources().getDrawable(R.drawable.ic_red_warn_pwd));
                tvWarningCheckNum.setTextColor(getResources().getColor(R.color.text_red));
                return;
            } else {
                vLineWarn.setBackgroundColor(getResources().getColor(R.color.text_back_color1));
                tvWarningCheckNum.setDrawableLeft(getResources().getDrawable(R.drawable.ic_gray_warn_pwd));
                tvWarningCheckNum.setTextColor(getResources().getColor(R.color.text_9999999));
            }
            if (resetType == 1) {
                resetPassword(phone, code);
            } else {
                loginWithCode(phone, code);
            }
        } else if (view.getId() == R.id.cb_password) {//密码可见状态
            // The icon's selected state records whether the password is visible.
            if (cbPassword.isSelected()) {
                cbPassword.setSelected(false);
                //密码不可见
                edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Hiding shrinks the icon 4dp and showing grows it 4dp, so each pair of toggles
                // leaves its height unchanged.
                ViewUtils.setSize(cbPassword, cbPassword.getWidth(), cbPassword.getHeight() - DensityUtils.dp2px(4));
            } else {
                cbPassword.setSelected(true);
                //密码可见
                edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ViewUtils.setSize(cbPassword, cbPassword.getWidth(), cbPassword.getHeight() + DensityUtils.dp2px(4));
            }

            // Puts the caret at the end of the text after the display mode changes.
            edtPassword.setSelection(edtPassword.getText().length());
        } else if (view.getId() == R.id.img_clear) {
            edtPassword.setText("");
        }
    }

    /**
     * 修改密码
     */
    private void resetPassword(String mobile, String verifyCode) {

        // If decoding or encrypting throws, the exception is only printed and null travels on into
        // the request.
        PublicKey publicKey = null;
        try {
            publicKey = RsaUtils.decodePublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsMsq39UjXzNbJ1bJv5UmIJ8vkdlYWjpU1ZOWswKFB1ou1V+DCNVIp7JHXAgU85/HT7W0Rk8+tJJ825Mlzf0iurlNo+hNEEsi/+u1HJIc0rShI169OpS4Zk4q+B2mG+oLgY/oYDC1W0NtxNlInGrJLY4SrPpYo/eWMgOeUB2IpjdNimTZivE7K8WlEhsEQ5rFZe7mQykUMtp8AJV0Cn0DdIc4wvpiBIHzkfgqpMNUbKMo12DxalE+pZGHehFBEw638sOQSnW36DE1ByD6bhCOG78CO9DfQZNyC/vARdQXqOhY1+KIUr49bOxA/7DxVH/DJuIA3ieb5UxqrKW6xf+MfwIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String encryptPwd = null;
        try {
            encryptPwd = RsaUtils.encryptWithPublicKey(edtPassword.getText().toString().trim(), publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginRetrofitHelper.resetPassword(this, mobile, encryptPwd, verifyCode, new Callback2<PassWordEntity.DataBean>() {
            @Override
            public void onSuccess(PassWordEntity.DataBean resetPassWord) {
                ToastUtils.showShort("密码修改成功");
                // An EmptyRecord is posted on Rx2Bus before the screen closes, for any subscriber
                // that waits for a completed reset.
                Rx2Bus.getInstance().post(new EmptyRecord());
                finish();
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showLong(error);
            }
        });
    }

    /**
     * Encrypts the password as resetPassword does, then logs in with the phone, the code and the
     * encrypted password.
     */
    private void loginWithCode(String mobile, String verifyCode) {
        PublicKey publicKey = null;
        try {
            publicKey = RsaUtils.decodePublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsMsq39UjXzNbJ1bJv5UmIJ8vkdlYWjpU1ZOWswKFB1ou1V+DCNVIp7JHXAgU85/HT7W0Rk8+tJJ825Mlzf0iurlNo+hNEEsi/+u1HJIc0rShI169OpS4Zk4q+B2mG+oLgY/oYDC1W0NtxNlInGrJLY4SrPpYo/eWMgOeUB2IpjdNimTZivE7K8WlEhsEQ5rFZe7mQykUMtp8AJV0Cn0DdIc4wvpiBIHzkfgqpMNUbKMo12DxalE+pZGHehFBEw638sOQSnW36DE1ByD6bhCOG78CO9DfQZNyC/vARdQXqOhY1+KIUr49bOxA/7DxVH/DJuIA3ieb5UxqrKW6xf+MfwIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String encryptPwd = null;
        try {
            encryptPwd = RsaUtils.encryptWithPublicKey(edtPassword.getText().toString().trim(), publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LoginRetrofitHelper.loginByMobile(this, mobile, verifyCode, encryptPwd, new Callback2<LoginEntity.DataBean>() {
            @Override
            public void onSuccess(LoginEntity.DataBean data) {
                // The cached TOKEN is what PushActivity checks to decide whether the user is
                // logged in.
                CacheManager.getInstance().putPersistent("TOKEN", data.token);
                CacheManager.getInstance().putPersistent("UID", data.uid + "");
                // Clears the ISEXPIRE flag in the "GalteTra" preferences now that a new token is
                // stored.
                PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
                Rx2Bus.getInstance().post(new LoginSucessEvent());
                Rx2Bus.getInstance().post(new LoginEvent(true));
                Rx2Bus.getInstance().post(new RefreshEvent(3));
                // Closes the earlier forgot-password screen through its static instance, if one is
                // still alive, before the main screen opens.
                if (ForgetPwdActivity.forGetInstance != null)
                    ForgetPwdActivity.forGetInstance.finish();
                UgcRouterProxy.goMainDefault();
                finish();
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Defaults type to 0, which takes the login path after the new password is set.
     */
    public static void launch(Context mContext, String phone, String code) {
        launch(mContext, phone, code, 0);
    }

    public static void launch(Context mContext, String phone, String code, int type) {
        Intent intent = new Intent(mContext, ResetNewActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    public static final String TAG = "ResetNewActivity";
}
