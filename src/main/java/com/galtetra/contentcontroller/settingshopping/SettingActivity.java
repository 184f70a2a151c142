/*
 * Settings screen that routes each row tap to a policy page, a profile or account screen, the
 * tools list, address management, a cache clear or logout. A persistent "TOKEN" entry in
 * CacheManager decides logged-in state: onStart shows the logout row and fetches the profile into
 * userData only when it exists. The profile screens receive that userData. Logout clears local
 * stores, posts bus events and finishes the screen. The static launch method first fetches
 * settings JSON and opens the screen through UgcRouterProxy.goSetting with that JSON or null.
 */
package com.galtetra.contentcontroller.settingshopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtetra.MainApplication;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.bus.event.AccountChangeEvent;
import com.galtetra.daddylabbaselibrary.base.entity.WechatStateEntity;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.contentcontroller.activity.AccountBindActivity;
import com.galtetra.contentcontroller.activity.PermissionPrivateActivity;
import com.galtetra.contentcontroller.activity.SmallToolsActivity;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.dialog.SubmitManager;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.event.HomeEvent;
import com.galtetra.daddylabbaselibrary.event.LoginEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheFileUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.httphelper.MineRetrofitHelper;

public class SettingActivity extends BaseActivity {

    /**
     * Filled from the "toolList" Intent extra by the ARouter injector; it stays null when no extra
     * arrives, and is passed unchanged to SmallToolsActivity.launch.
     */
    String toolList;

    @BindView(R2.id.tvCacheSize)
    TextView tvCacheSize;
    @BindView(R2.id.rl_login_out)
    RelativeLayout mLoginOut;
    @BindView(R2.id.v_line_more_tools)
    View vToolsLine;
    @BindView(R2.id.rl_more_tools)
    View vTools;

    /**
     * Set only by a successful loadUserInfo response; until then it is null, and that null is what
     * the profile and account screens receive if tapped early.
     */
    UserUgcEntity.DataBean userData;

    @Override
    protected void onStart() {
        super.onStart();


        // Runs in onStart rather than once, so coming back from login or logout re-checks the
        // token each time the screen becomes visible.
        if (CacheManager.getInstance().getPersistent("TOKEN")==null){
            mLoginOut.setVisibility(View.GONE);
        }else {
            mLoginOut.setVisibility(View.VISIBLE);
            loadUserInfo();
        }


    }


    @Override
    protected void onStop() {
        super.onStop();
        // If a SubmitManager submission is still running when the screen stops, its failure notice
        // is shown at this point.
        if (SubmitManager.getInstance().isSubmitting())
            SubmitManager.getInstance().showPublishFailure();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_shopping;
    }

    @Override
    protected void initData() {
        // The size is read once at setup; clearCache later overwrites it with a fixed "0.0B"
        // rather than measuring again.
        tvCacheSize.setText(CacheFileUtils.getFormattedSize(getApplicationContext().getCacheDir()));
    }


    @OnClick({R2.id.rl_view_personal,R2.id.rl_rolback_protocol,R2.id.rl_personal_short,R2.id.rl_personal_list_sdk,R2.id.rl_personal_list,R2.id.rl_private_security, R2.id.rl_personal_information, R2.id.rl_more_tools, R2.id.rl_account_security, R2.id.rl_about, R2.id.rl_login_out, R2.id.rl_address_manager,R2.id.rl_clear_cache})
    public void onViewClicked(View view) {
        // Each branch matches one id from the @OnClick list; an id no branch matches does nothing.
        int id = view.getId();
        if (id == R.id.rl_personal_short) {
            UgcRouterProxy.goWebViewByTag("https://cms.example/activity/policy/app_private_abstract");
        } else if (id == R.id.rl_rolback_protocol) {
            // The dialog is not cancelable, so only its two buttons close it; the custom layout's
            // cancel button gets its text and black color set here.
            BaseDialog sureOrder = new BaseDialog.Builder(SettingActivity.this).setCustomLayout(R.layout.dialog_person_rollback).setCancelable(false).create();
            ((TextView) sureOrder.findViewById(R.id.tv_1)).setText("确认撤回");
            TextView mCancel = (TextView) sureOrder.findViewById(R.id.tv_update);
            mCancel.setTextColor(Color.BLACK);
            mCancel.setText("取消");
            TextView mSure = (TextView) sureOrder.findViewById(R.id.sure_ren);
            sureOrder.show();
            // 点击隐藏
            mCancel.setOnClickListener(v -> sureOrder.dismiss());
            mSure.setOnClickListener(v -> {
                ToastUtils.showShort("撤回成功");
                // Confirming logs out only when a token exists; a logged-out user just sees the
                // toast and the dialog closes.
                if (CacheManager.getInstance().getPersistent("TOKEN") != null) {
                    dispatchLogoutEvent();
                }
                sureOrder.dismiss();
            });

        } else if (id == R.id.rl_view_personal) {
           UgcRouterProxy.goWebViewByTag("https://cms.example/activity/policy/app_history_policy");

        }else if (id==R.id.rl_private_security){
            PermissionPrivateActivity.launch(SettingActivity.this);
        }else if (id==R.id.rl_personal_information){
            // Profile and account rows require login: with no token the user is sent to the login
            // flow instead.
            if (CacheManager.getInstance().getPersistent("TOKEN")==null){
                AppRouter.navigatePreLoginDefault();
            }else {
                UgcRouterProxy.goSettingInfo(userData);
            }
        }else if (id==R.id.rl_personal_list){
            UgcRouterProxy.goWebViewByTag("https://cms.example/activity/policy/app_personal_info_abstract");
        }else if (id==R.id.rl_personal_list_sdk){
            UgcRouterProxy.goWebViewByTag("https://cms.example/activity/policy/app_third_info_abstract");
        }else if (id==R.id.rl_more_tools){
            // toolList may be null here when the screen opened without settings JSON.
            SmallToolsActivity.launch(toolList);

        }else if (id==R.id.rl_account_security){
            if (CacheManager.getInstance().getPersistent("TOKEN")==null){
                AppRouter.navigatePreLoginDefault();
            }else {
                Intent intent = new Intent(mContext, AccountBindActivity.class);
                intent.putExtra("person", userData);
                mContext.startActivity(intent);
            }
        }else if (id==R.id.rl_about){
            UgcRouterProxy.goAbout();
        }else if (id==R.id.rl_login_out){
            dispatchLogoutEvent();
        }else if (id==R.id.rl_address_manager){
            MallRouterProxy.goAddressManagerPage(SettingActivity.this,true);
        }else if (id==R.id.rl_clear_cache){
            // clearCache runs only if the user confirms the dialog.
            DialogUtils.showTitledConfirm(this, "是否清理缓存", "清理缓存不会影响APP的正常使用", this::clearCache);
        }
    }

    /**
     * Deletes the contents of the app cache directory, then shows a fixed zero size and a
     * completion toast.
     */
    private void clearCache() {
        CacheFileUtils.deleteContents(getApplicationContext().getCacheDir());
        tvCacheSize.setText("0.0B");
        ToastUtils.showLong("清理完成");
    }

    /**
     * Local state is cleared first, then HomeEvent(1) and AccountChangeEvent(0) are posted;
     * LoginEvent(false) is posted later, and only if the WeChat state request succeeds, since a
     * failure posts nothing.
     */
    private void dispatchLogoutEvent() {

        // 清除用户token
        PrefsHelper.getInstance(mContext, "GalteTra").clear();
        CacheManager.getInstance().clear();
        Rx2Bus.getInstance().post(new HomeEvent(1));
        Rx2Bus.getInstance().post(new AccountChangeEvent(0));

        LoginRepository.getWechatLoginState(SettingActivity.this, new Callback2<WechatStateEntity.DataBean>() {
            //发送退出状态
            @Override
            public void onSuccess(WechatStateEntity.DataBean entity) {
                Rx2Bus.getInstance().post(new LoginEvent(false));
            }

            @Override
            public void onFail(String message) {
            }
        });
        // The activity finishes without waiting for the WeChat request, so its callback may run
        // after the screen is gone.
        finish();
        // Written after the "GalteTra" prefs were cleared above, so this value survives the
        // logout.
        PrefsHelper.getInstance(MainApplication.getApp(), "GalteTra").put("firstOpen", "false");
        Constants.hasLoggedOut = true;
        // Marks any pending SubmitManager submission as cancelled.
        SubmitManager.getInstance().setCancelled(true);
    }

    private void loadUserInfo() {
        // On failure userData keeps its previous value, which may be null.
        MineRetrofitHelper.loadUserUgc(this, (success, data) -> {
            if (success) {
                userData = data;
            }
        });
    }


    public static void launch(Context context) {

       // A failed request, an empty string and "[]" all open the screen with null; any other JSON
       // is passed through, so "[]" leads to goSetting(null).
       MineRetrofitHelper.loadSettings(context,(success, json) -> {
           if (success) {
               if (TextUtils.isEmpty(json)||"[]".equals(json)) {
                   UgcRouterProxy.goSetting(null);
               } else {
                   UgcRouterProxy.goSetting(json);
               }
           } else {
               UgcRouterProxy.goSetting(null);
           }
       });

    }

}
