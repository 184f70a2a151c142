/*
 * Displays the stored phone number in masked form and offers two actions: changing the number,
 * which first asks LoginRetrofitHelper.fetchAuthState whether a change is allowed, and logging in
 * by code through CodeActivity with the unmasked stored number. The "person" parcelable extra
 * supplies the mobile value handed to ChangePhoneNumberActivity.
 */
package com.galtetra.contentcontroller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtetra.R;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.httphelper.LoginRetrofitHelper;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;

public class PhoneNewActivity extends BaseActivity {
    public static final String TAG = "PhoneActivity";
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    UserUgcEntity.DataBean personData;
    String phoneNumber;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phone_new;
    }


    public void initView() {
        initMallToolbarWithBack(2, "我的手机号", R.drawable.img_back_balck, new LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        toolbarTitle.setTextColor(Color.BLACK);

        personData = getIntent().getParcelableExtra("person");
        phoneNumber = (String) PrefsHelper.getInstance(mContext, "GalteTra").get("PHONE", "");
        // Only values longer than seven characters are masked: characters 3 to 6 become ****, so
        // 12345678901 shows as 123****8901; shorter values leave tvPhone as laid out.
        if (phoneNumber.length() > 7) {
            tvPhone.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length()));
        }

    }

    //获取是否修改过手机号
    public void getChangePhoneTime() {
        LoginRetrofitHelper.fetchAuthState(this, (success, data) -> {
            // data is parsed as a double; a successful call with a value below 1 allows the
            // change, while a failed call or a value of 1 or more shows the once-per-month toast.
            if (success && Double.valueOf(data) < 1) {
                ChangePhoneNumberActivity.launch(personData.mobile, mContext);
            } else {
                ToastUtils.showShort("一个自然月内只能修改一次手机号");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Both buttons route here and are told apart by id.
     */
    @OnClick({R.id.btn_change_number, R.id.btn_code_login})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_number:
                getChangePhoneTime();
                break;
            case R.id.btn_code_login:
                // The unmasked stored number is passed, not personData.mobile.
                CodeActivity.launch(this, phoneNumber);
                break;
        }
    }
}
