/*
 * Routes app entry: reads a deep-link URI and an intentJsonStr extra, and when
 * Constants.featureFlag is set either finishes at once or posts both to Rx2Bus listeners as
 * JumpEvent and PushEvent. With the flag off, a launch with no stored firstOpen goes to
 * FirstOpenActivity, and other launches go to MainActivity through jumpHandler, after a guest
 * login if no token is stored. launch calls Constants.initUrls when the flag is off.
 */
package com.galtetra.contentcontroller.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galtetra.MainActivity;
import com.galtetra.MainApplication;
import com.galtetra.base.Constants;
import com.galtetra.contentcontroller.loginnew.LoginNewActivity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.event.JumpEvent;
import com.galtetra.daddylabbaselibrary.event.PushEvent;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.utils.AppPrefs;

public class SplashActivity extends BaseActivity {

    String dataUri;
    String intentJson;

    public static void launch(Activity context, String deepLink, String intentJsonStr) {
        if(!Constants.featureFlag){
            Constants.initUrls();
        }
        Intent intent = new Intent(context, SplashActivity.class);
        if (!TextUtils.isEmpty(deepLink)) {
            intent.setData(Uri.parse(deepLink));
        }
        if (!TextUtils.isEmpty(intentJsonStr)) {
            intent.putExtra("intentJsonStr", intentJsonStr);
        }
        context.startActivity(intent);
    }

    /**
     * Reads the dataUri and intentJson fields, so initData must fill them before any message is
     * sent.
     */
    Handler jumpHandler = new Handler() {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("data", dataUri);
            intent.putExtra("intentJsonStr", intentJson);
            turnToActivityWithFinish(intent);
        }
    };

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        dataUri = intent.getDataString();
        intentJson = intent.getStringExtra("intentJsonStr");
        // With the flag set, no payload just finishes, and a payload is posted as two events,
        // either of which may carry null, before finishing; with the flag off both cases continue
        // below.
        if (TextUtils.isEmpty(dataUri) && TextUtils.isEmpty(intentJson)) {
            if (Constants.featureFlag) {
                finish();
                return;
            }
        } else {
            if (Constants.featureFlag) {
                Rx2Bus.getInstance().post(new JumpEvent(dataUri));
                Rx2Bus.getInstance().post(new PushEvent(intentJson));
                finish();
                return;
            }
        }

        // Written as 1 on every pass that reaches this point.
        PrefsHelper.getInstance(mContext, "COUNTRANCK").put("COUNTRANCK", 1);
        // Only presence matters: FirstOpenActivity stores "false", so any stored value counts as
        // already seen.
        Object firstOpen = PrefsHelper.getInstance(MainApplication.getApp(), "GalteTra").get("firstOpen", null);
        if (firstOpen == null) {
            // Only the deep-link string is forwarded, as FirstOpenActivity's data extra.
            FirstOpenActivity.launch(this, getIntent().getDataString());
            finish();
        } else {
            initView();
        }
    }


    public void initView() {
        if (AppPrefs.getInstance().get("TOKEN") != null || AppPrefs.getInstance().get("GUEST_TOKEN") != null) {
            // A stored token waits 1000 ms before the jump, a fresh guest login jumps at once, and
            // a failed login opens LoginNewActivity without finishing this screen.
            jumpHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            LoginRepository.guestLogin(this, (success, t) -> {
                if (!success) {
                    LoginNewActivity.launch(SplashActivity.this, true);
                } else {
                    jumpHandler.sendEmptyMessage(0);
                }
            });
        }

    }


}
