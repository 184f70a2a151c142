/*
 * Manages two switches. The first mirrors the OS notification setting, saved under
 * "systemNotifySwitch" on every resume. The second is a personal recommendation switch kept under
 * "personalRecommendSwitch". Tapping the first row opens the system permission page. Tapping the
 * second flips and saves the switch. Because onResume reloads both, returning from system settings
 * refreshes the first one.
 */
package com.galtetra.contentcontroller.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.utils.PermissionPageManager;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.view.IosLikeToggleButton;
import com.luck.picture.lib.tools.SPUtils;

public class NotifyManagerActivity extends BaseActivity {

    @BindView(R2.id.toggle_btn)
    IosLikeToggleButton statusBtn;
    @BindView(R2.id.toggle_btn2)
    IosLikeToggleButton statusBtn2;

    private void onOpenSystemSettings(View v) {
        PermissionPageManager.jumpPermissionPage(this);
    }

    @Override
    protected void initData() {
        // The surrounding rows, not the toggles, take the clicks.
        findViewById(R.id.ral_toggle).setOnClickListener(this::onOpenSystemSettings);
        findViewById(R.id.ral_toggle2).setOnClickListener(this::onToggleRecommend);
    }

    private void onToggleRecommend(View v) {
        statusBtn2.toggle();
        // A toast appears only when the switch goes off; turning it on is silent.
        if (!statusBtn2.isChecked()) {
            ToastUtils.showLong("个性化推荐通知已经关闭");
        }
        // The toggle's state after flipping is what gets stored.
        SPUtils.getInstance().put("personalRecommendSwitch", statusBtn2.isChecked());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notify_manager;
    }

    public static void launch(AppCompatActivity context) {
        context.startActivity(new Intent(context, NotifyManagerActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The OS state is written and then read straight back, so the first toggle shows the
        // setting at each resume. The recommendation switch defaults to off if never stored.
        SPUtils.getInstance().put("systemNotifySwitch", PermissionPageManager.areNotificationsEnabled(this));
        statusBtn.setChecked(SPUtils.getInstance().getBoolean("systemNotifySwitch", false));
        statusBtn2.setChecked(SPUtils.getInstance().getBoolean("personalRecommendSwitch", false));
    }
}
