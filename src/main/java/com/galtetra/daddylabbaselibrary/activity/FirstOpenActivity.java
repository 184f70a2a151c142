/*
 * Runs the agreement screen: initData makes the two agreement titles in the tips text colored and
 * tappable. On agreement, a guest login runs first when neither TOKEN nor GUEST_TOKEN is cached,
 * and then the ad request. An ad with an image opens the ad screen. A failed request or an empty
 * ad posts a message whose handling opens home and finishes. A failed guest login calls
 * AppRouter.handlePreLoginFlag(false) and finishes. cacheKey, filled from the "data" extra, goes
 * along on both the ad route and the home route.
 */
package com.galtetra.daddylabbaselibrary.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.R2;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.entity.AdvertiseEntity;
import com.galtetra.daddylabbaselibrary.entity.GuestTokenEntity;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.ActivityStack;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DialogHelper;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;

/**
 * First-launch screen. It shows the agreement text; 同意并继续 leads to guest login, the ad or the
 * home page, 不同意 only asks whether to end the app.
 */
public class FirstOpenActivity extends BaseActivity {

    @BindView(R2.id.tv_1)
    TextView tv;
    @Autowired(name = "data")
    String cacheKey;

    @Override
    protected void initData() {

        SpannableString string = new SpannableString(getString(R.string.poliy_tips_final));
        // Each title is 6 characters including its brackets, so start plus 6 covers exactly 《用户协议》
        // or 《隐私协议》. The tips string must contain both titles; otherwise indexOf returns -1 and
        // setSpan rejects the negative start.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#11C58E")), getString(R.string.poliy_tips_final).indexOf("《用户协议》"), getString(R.string.poliy_tips_final).indexOf("《用户协议》") + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#11C58E")), getString(R.string.poliy_tips_final).indexOf("《隐私协议》"), getString(R.string.poliy_tips_final).indexOf("《隐私协议》") + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The 《用户协议》 span opens the "law" page; the 《隐私协议》 span below opens "protocol".
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UgcRouterProxy.goWebView("law", "https://cdn.app.example/Upload/protocol/law.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#11C58E"));
                ds.setUnderlineText(false);

            }
        }, getString(R.string.poliy_tips_final).indexOf("《用户协议》"), getString(R.string.poliy_tips_final).indexOf("《用户协议》") + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UgcRouterProxy.goWebView("protocol", "https://cdn.app.example/Upload/protocol/protocol.html");

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#11C58E"));
                ds.setUnderlineText(false);

            }
        }, getString(R.string.poliy_tips_final).indexOf("《隐私协议》"), getString(R.string.poliy_tips_final).indexOf("《隐私协议》") + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        // LinkMovementMethod delivers taps to the ClickableSpans; without it the titles would be
        // colored but do nothing.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(string);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_first_open;
    }

    /**
     * 同意并继续 continues onward, then stores "false" under firstOpen in the GalteTra prefs.
     * 不同意 stores nothing, so this screen shows again on the next start.
     */
    @OnClick({R2.id.ll_go_main, R2.id.tv_cancel_account})
    public void viewClicked(View view) {
        if (view.getId() == R.id.tv_cancel_account) {
            // Only 退出应用 has an action, ActivityStack.exitApp, while 再想想 passes null. The return
            // also skips the prefs write below.
            DialogHelper.showDoubleButtonDialog(this, null, "根据监管要求，若您不同意，我们将无法为你提供服务", "退出应用", "再想想", ActivityStack::exitApp, null);
            return;
        }
        initView();
        PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").put("firstOpen", "false");
    }

    public void initView() {
        //判断是否有游客token
        if (CacheManager.getInstance().getPersistent("TOKEN") == null && CacheManager.getInstance().getPersistent("GUEST_TOKEN") == null) {
            LoginRepository.guestLogin(this, this::handleGuestToken);
        } else {
            requestAdvertise();
        }
    }

    private void handleGuestToken(boolean suc, GuestTokenEntity error) {
        if (suc) {
            requestAdvertise();
        } else {
            AppRouter.handlePreLoginFlag(false);
            finish();
        }
    }

    private void requestAdvertise() {
        LoginRepository.getAdvertise(this, 1, new Callback2() {
            @Override
            public void onSuccess(Object result) {
                handleAdvertise((AdvertiseEntity) result);
            }

            @Override
            public void onFail(String msg) {
                Log.e(TAG, msg);
                // A failed request still leads home, after the 100 ms delay through finishHandler.
                finishHandler.sendEmptyMessageDelayed(0, 100);
            }

            public void handleAdvertise(AdvertiseEntity result) {
                // This is the same test AdvertiseActivity applies: with no image URL there is no
                // ad screen.
                if (result == null || TextUtils.isEmpty(result.img_url)) {
                    finishHandler.sendEmptyMessageDelayed(0, 100);
                } else {
                    UgcRouterProxy.goAdvertiseWithData(cacheKey, JSON.toJSONString(result));
                }
            }
        });
    }

    /**
     * Created without a Looper, so it runs on the looper of the thread building the activity.
     * Because dispatchMessage is overridden, every message, whatever its what, opens home with
     * cacheKey and an empty intent string and then finishes.
     */
    Handler finishHandler = new Handler() {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            AppRouter.openAppHomeDefault(cacheKey, "");
            finish();
        }
    };
}
