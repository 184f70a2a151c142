/*
 * Shows an ad image with a three-second skip countdown, then leaves for the home page. initData
 * parses the advertise_data JSON; a missing image skips straight on, otherwise the image loads and
 * the countdown starts. The countdown ending or failing, a tap on skip, and a tap on an ad without
 * a supported target all reach skipAd, which routes with an empty target. A supported target
 * routes to the main page with that target. jumpToTarget is the shared exit: it routes, cancels
 * the countdown and finishes.
 */
package com.galtetra.daddylabbaselibrary.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.R2;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.base.entity.AdvertiseEntity;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CountDownUtil;
import com.galtetra.daddylabbaselibrary.utils.DeepLinkRouter;
import com.galtetra.daddylabbaselibrary.utils.FileLogger;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;

/**
 * 广告页
 */
public class AdvertiseActivity extends BaseActivity {
    public static final String TAG = "AdvertiseActivity";
    @BindView(R2.id.iv_advertise)
    ImageView ivAdvertiseImg;
    @BindView(R2.id.tv_skip)
    TextView tvSkip;
    @Autowired(name = "advertise_data")
    String advertiseData;
    @Autowired(name = "data")
    String dataString;
    @Autowired(name = "intentJsonStr")
    String intentJsonStr;
    /**
     * Time in ms of the last back press that showed the toast. It starts at 0, so the first press
     * always toasts.
     */
    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms go to the launcher home without finishing this screen.
        // Presses at 10 000 and 11 500 differ by 1 500 and leave; a second press at 12 500 would
        // only toast again and restart the window.
        if (System.currentTimeMillis() - lastBackPressTime < 2 * 1000) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_advertise_first;
    }

    @OnClick(R2.id.tv_skip)
    public void viewClicked(View view) {
        if (view.getId() == R.id.tv_skip) {
            skipAd();
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils2.initStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true, true);
    }

    @Override
    protected void initData() {
        super.initData();
        initView();
    }

    public void initView() {
        // With no ad JSON the screen finishes without routing anywhere, unlike the empty-image
        // case, which still opens home through skipAd.
        if (TextUtils.isEmpty(advertiseData)) {
            finish();
            return;
        }
        AdvertiseEntity entity = JSON.parseObject(advertiseData, AdvertiseEntity.class);
        if (entity == null || TextUtils.isEmpty(entity.img_url)) {
            skipAd();
        } else {
            EventTracker.trackKeyValues(TrackEvents.cmsOpenadShow, "cms_openad_name", entity.title);
            startCountDown(entity);
        }
    }

    public void startCountDown(AdvertiseEntity entity) {
        if (entity == null) {
            skipAd();
            return;
        }
        // iv_advertise is bound as optional, so it can be null. The image load, skip label and
        // countdown are also skipped when the screen is already finishing.
        if (!isFinishing() && ivAdvertiseImg != null) {
            Glide.with(mContext)
                    .load(entity.img_url)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(ivAdvertiseImg);
            tvSkip.setVisibility(View.VISIBLE);
            // The countdown runs for 3; each tick writes its value before 跳过, and both the end and
            // an error leave through skipAd.
            CountDownUtil.getInstance().startCountDown(3, new CountDownUtil.CountDownCallback() {
                @Override
                public void onError() {
                    skipAd();
                }

                @Override
                public void onComplete() {
                    skipAd();
                }

                @Override
                public void onTick(Integer integer) {
                    tvSkip.setText(integer + " 跳过");
                }
            });
        }
        ivAdvertiseImg.setOnClickListener(v -> onAdClick(entity, v));
    }

    private void onAdClick(AdvertiseEntity entity, View v) {
        // A jump_type_field of 1 makes a tap do nothing, not even record the click event.
        if (entity.jump_type_field == 1) return;
        EventTracker.trackKeyValues(TrackEvents.cmsOpenadClick, "cms_openad_name", entity.title);
        if (AppUtils.isSupportedApp(entity.jump_detail)) {
            jumpToTarget(entity.jump_detail);
        } else {
            // skipAd routes home and finishes this screen before the link and the ad title go to
            // DeepLinkRouter.
            skipAd();
            DeepLinkRouter.route(this, entity.jump_detail, entity.title);
        }
    }

    private void jumpToTarget(String type) {
        FileLogger.info("Common", "dataString = " + dataString + ",intentJsonStr = " + intentJsonStr);
        // Without a target, the program's own home, as the splash opens it when there is no ad.
        if (TextUtils.isEmpty(type)) AppRouter.openAppHomeDefault(dataString, intentJsonStr);
        else UgcRouterProxy.goMain(dataString, intentJsonStr, false, type);
        // Every countdown callback ends in skipAd, so without this cancel a later callback would
        // route a second time after this screen has already left.
        CountDownUtil.getInstance().cancel();
        finish();
    }

    //跳过广告
    private void skipAd() {
        jumpToTarget("");
    }
}
