/*
 * Decides where the app goes at start-up. If the main screen is alive, it hands the deep-link and
 * push payloads to it and closes. A first launch goes to the first-open flow. Otherwise it gets a
 * guest token when no token is cached, then shows an advertisement or falls back to the home
 * screen. Control runs initData, then initView, then optionally guest login, then showAdvertise,
 * then either the ad page or finishHandler. dataString and intentJsonStr are carried unchanged to
 * whichever screen opens.
 */
package com.galtetra.daddylabbaselibrary.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.entity.AdvertiseEntity;
import com.galtetra.daddylabbaselibrary.entity.GuestTokenEntity;
import com.galtetra.daddylabbaselibrary.event.JumpEvent;
import com.galtetra.daddylabbaselibrary.event.PushEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.FileLogger;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    String dataString;

    String intentJsonStr;

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initData() {
        FileLogger.info("Common", "dataString = " + dataString + ",intentJsonStr = " + intentJsonStr);
        // With a payload and a live main screen, both payloads are posted as bus events and the
        // splash closes. Without payloads, a live main screen just closes the splash. When the
        // main screen is not alive, both cases continue to normal start-up.
        if (!TextUtils.isEmpty(dataString) || !TextUtils.isEmpty(intentJsonStr)) {
            if (Constants.mainActivityAlive) {
                Rx2Bus.getInstance().post(new JumpEvent(dataString));
                Rx2Bus.getInstance().post(new PushEvent(intentJsonStr));
                finish();
                return;
            }
        } else if (Constants.mainActivityAlive) {
            finish();
            return;
        }
        // This is written before the first-open check, so it is stored even when the first-open
        // flow is taken.
        PrefsHelper.getInstance(mContext, "COUNTRANCK").put("COUNTRANCK", 1);
        // A missing firstOpen value marks the first launch. The first-open flow gets dataString,
        // but intentJsonStr is not passed on.
        if (PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").get("firstOpen", null) == null) {
            AppRouter.navigateFirstOpen(dataString);
            finish();
            return;
        }
        initView();
        reportChannel();
    }

    /**
     * A guest token is requested only when neither a user token nor a guest token is cached.
     * Otherwise the advertisement is requested at once.
     */
    public void initView() {
        //如果没有token，获取游客token
        if (CacheManager.getInstance().getPersistent("TOKEN") == null &&
                CacheManager.getInstance().getPersistent("GUEST_TOKEN") == null) {
            LoginRepository.guestLogin(this, (rightToken, entity) -> SplashActivity.this.onTokenChecked(rightToken, entity));
        } else {
            showAdvertise();
        }
    }

    private void onTokenChecked(boolean rightToken, GuestTokenEntity entity) {
        // A failed guest login skips the advertisement and calls handlePreLoginFlag(false). This
        // branch does not finish the splash itself.
        if (!rightToken) {
            AppRouter.handlePreLoginFlag(false);
        } else {
            showAdvertise();
        }
    }

    private void showAdvertise() {
        LoginRepository.getAdvertise(this, 1, new Callback2<AdvertiseEntity>() {
            @Override
            public void onSuccess(AdvertiseEntity data) {
                onAdvertiseLoaded(data);
            }

            public void onAdvertiseLoaded(AdvertiseEntity ad) {
                // An advertisement without an image URL is treated like no advertisement.
                if (ad == null || TextUtils.isEmpty(ad.img_url)) {
                    // Both the no-ad path and the failed-request path reach the home screen
                    // through finishHandler after 100 ms.
                    finishHandler.sendEmptyMessageDelayed(0, 100);
                } else {
                    // The advertisement is serialized with fastjson so it can travel as a string
                    // together with both payloads.
                    UgcRouterProxy.goAdvertise(dataString, com.alibaba.fastjson.JSON.toJSONString(ad), intentJsonStr);
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                Log.e(TAG, msg);
                finishHandler.sendEmptyMessageDelayed(0, 100);
            }
        });
    }

    /**
     * Every message it dispatches, whatever its what code, opens the home screen and finishes the
     * splash. It runs on the looper of the thread that created the activity.
     */
    Handler finishHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            AppRouter.openAppHomeDefault(dataString, intentJsonStr); //跳转主页
            finish();
        }
    };


    /**
     * The Walle channel, or "common" when no channel info is found, is written to the log. Any
     * exception is printed and swallowed so start-up goes on.
     */
    private void reportChannel() {
        //读取渠道标识
        try {
            JSONObject jsonObject = new JSONObject();
            //获取渠道
            ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(getApplicationContext());
            String channel = "common";
            if (channelInfo != null) {
                channel = channelInfo.getChannel();
            }
            jsonObject.put("DownloadChannel", channel);
            FileLogger.info("Common", channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
