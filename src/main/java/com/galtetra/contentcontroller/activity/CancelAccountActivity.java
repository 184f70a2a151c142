/*
 * Lets a signed-in user delete their account. A click on the cancel item opens a titled
 * confirmation dialog, and confirming calls MineRetrofitHelper.loadText, whose boolean result
 * decides what happens next. On success the "GalteTra" preferences and the cache are cleared, the
 * app returns to the main screen, a guest login starts and this screen finishes. On failure the
 * server message is shown as a toast, and the other clickable item simply returns to the main
 * screen.
 */
package com.galtetra.contentcontroller.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.galtetra.MainApplication;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.entity.GuestTokenEntity;
import com.galtetra.daddylabbaselibrary.event.LoginEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.httphelper.MineRetrofitHelper;

public class CancelAccountActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cancel_account;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, CancelAccountActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R2.id.ll_go_main, R2.id.tv_cancel_account})
    public void viewClicked(View view) {
        if (view.getId() == R.id.ll_go_main) {
            UgcRouterProxy.goMainDefault();
        } else if (view.getId() == R.id.tv_cancel_account) {
            // The dialog calls cancelAccount only when the user confirms, so no request is sent
            // before the user agrees.
            DialogUtils.showTitledConfirm(this, "确定要注销账号？", "注销后将无法再登录此账号，且所有数据将被删除", this::cancelAccount);
        }
    }

    private void cancelAccount() {
        MineRetrofitHelper.loadText(this, this::onCancelResult);
    }

    private void onCancelResult(boolean success, String msg){
        if (success){
            logoutAndClear();
        }else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Clearing wipes the whole "GalteTra" store, so the firstOpen flag has to be written back as
     * false after the clear; written before it, the flag would be erased.
     */
    private void logoutAndClear() {
        PrefsHelper.getInstance(mContext, "GalteTra").clear();
        CacheManager.getInstance().clear();
        UgcRouterProxy.goMainDefault();
        LoginRepository.guestLogin(this, CancelAccountActivity::onGuestTokenResult);
        PrefsHelper.getInstance(MainApplication.getApp(), "GalteTra").put("firstOpen", "false");
        finish();
    }

    /**
     * Being static, this callback captures no activity instance. A successful guest token posts
     * LoginEvent(false) on Rx2Bus, while a failed one posts nothing and shows nothing.
     */
    private static void onGuestTokenResult(boolean success, GuestTokenEntity obj) {
        if (success) {
            Rx2Bus.getInstance().post(new LoginEvent(false));
        }
    }

}
