/*
 * Shows a first-launch consent screen: the two document buttons open WebViewActivity with a tag
 * and a page address, the decline button shows a confirm dialog that ends the process, and the
 * accept area runs initView and stores firstOpen as "false". initView forwards to MainActivity
 * when a TOKEN or GUEST_TOKEN preference exists; otherwise it tries a guest login first and opens
 * LoginNewActivity if that fails. The optional "data" string given to launch is carried through to
 * MainActivity by mainHandler.
 */
package com.galtetra.contentcontroller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.galtetra.MainActivity;
import com.galtetra.MainApplication;
import com.galtetra.R;
import com.galtetra.contentcontroller.loginnew.LoginNewActivity;
import com.galtetra.contentcontroller.webview.WebViewActivity;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.utils.AppPrefs;

public class FirstOpenActivity extends BaseActivity {

    /**
     * The "data" extra is added only for a non-empty string, so null and "" both start the screen
     * without it, and getStringExtra later yields null.
     */
    public static void launch(Context context, String data) {
        Intent intent = new Intent(context, FirstOpenActivity.class);
        if (TextUtils.isEmpty(data)) {
            context.startActivity(intent);
        } else {
            intent.putExtra("data", data);
            context.startActivity(intent);
        }
    }


    /**
     * Any message, whatever its what value, replaces this screen with MainActivity and copies this
     * activity's "data" extra; in this file the only senders are the 100 ms delayed sends in
     * initView.
     */
    Handler mainHandler = new Handler() {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("data", getIntent().getStringExtra("data"));
            turnToActivityWithFinish(intent);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_first_open;
    }

    public void initView() {
        // Either key being non-null is enough to skip the guest login.
        if (AppPrefs.getInstance().get("TOKEN") != null || AppPrefs.getInstance().get("GUEST_TOKEN") != null) {
            mainHandler.sendEmptyMessageDelayed(0, 100);
            return;
        }

        // On failure the login screen opens and this one finishes, so MainActivity is not reached
        // on that path.
        LoginRepository.guestLogin(this, (success, t) -> {
            if (success) {
                mainHandler.sendEmptyMessageDelayed(0, 100);
            } else {
                LoginNewActivity.launch(this, true);
                finish();
            }
        });
    }


    @OnClick({R.id.protocol_btn, R.id.law_btn, R.id.tv_cancel_account, R.id.ll_go_main})
    public void viewClicked(View view) {
        if (view.getId() == R.id.protocol_btn) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("tag", "protocol");
            intent.putExtra("url", "https://cdn.app.example/Upload/protocol/protocol.html");
            startActivity(intent);
        } else if (view.getId() == R.id.law_btn) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("tag", "law");
            intent.putExtra("url", "https://cdn.app.example/Upload/protocol/law.html");
            startActivity(intent);

        } else if (view.getId() == R.id.tv_cancel_account) {
            DialogUtils.showConfirmDialog(this, null, "根据监管要求，若您不同意，我们将无法为你提供服务", "退出应用", "再想想", () -> System.exit(0), null);
        } else if (view.getId() == R.id.ll_go_main) {
            // initView runs before the flag is written; the value is the string "false", and
            // SplashActivity only checks firstOpen for null.
            initView();
            PrefsHelper.getInstance(MainApplication.getApp(), "GalteTra").put("firstOpen", "false");
        }
    }
}
