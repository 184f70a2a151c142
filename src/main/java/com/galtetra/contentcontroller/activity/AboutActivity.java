/*
 * Runs the About screen: it shows the installed version, opens policy pages in the in-app web
 * view, copies contact details to the clipboard, and checks for app updates. An update check
 * compares the server version with the local one and, when the server's is newer, shows a reusable
 * dialog listing the change log. Choosing update starts a background download behind a progress
 * dialog and then hands the APK to the system installer. A failed download posts a message to the
 * main-thread handler, which shows an error alert. Choosing later records the postponement and
 * closes the dialog.
 */
package com.galtetra.contentcontroller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.galtetra.app.R;
import com.galtetra.app.databinding.AboutBaseBinding;
import com.galtetra.contententity.UpdateEntity;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.LayoutDialog;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.ActivityStack;
import com.galtetra.daddylabbaselibrary.utils.ApkDownloader;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.httphelper.UpdateApi;

import java.io.File;

/**
 * 关于页面
 */

public class AboutActivity extends BaseActivity<AboutBaseBinding> implements ViewClickListener {

    /**
     * Receives clicks routed through the data-binding presenter set in onCreate; each row id maps
     * to one web page or one clipboard copy, and unmatched ids do nothing.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.rl_update) {
            //软件更新
            checkForUpdate();
        } else if (vId == R.id.rl_law) {
            UgcRouterProxy.goWebView("protocol", "https://cdn.company.example/Upload/protocol/protocol.html");
        } else if (vId == R.id.rl_personal) {
            UgcRouterProxy.goWebView("law", "https://cdn.company.example/Upload/protocol/law.html");
        } else if (vId == R.id.rl_zhengzhao) {
            UgcRouterProxy.goWebView("zhengzhao", "https://cms.company.example/activity/policy/wxapp_certificateCenter");
        } else if (vId == R.id.tv_tel) {
            AppUtils.copyToClipboard(this, "0000-00000000", "已复制电话：0000-00000000");
        } else if (vId == R.id.tv_email) {
            AppUtils.copyToClipboard(this, "contact@company.example", "已复制邮箱：contact@company.example");
        } else if (vId == R.id.rl_login_policy) {
            UgcRouterProxy.goWebView("loginpolicy", "https://cms.company.example/activity/policy/app_login_policy");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_abount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label is the installed version name with a "v" prefix; setPresenter must run for the
        // layout's click bindings to reach onClick.
        DB.tvVersionName.setText("v" + AppUtils.getVersionName(mContext));
        DB.setPresenter(this);
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }


    /**
     * Asks the update API for the latest release; the callback shows either the update dialog or a
     * no-update toast, and a failure shows the error text.
     */
    private void checkForUpdate() {
        UpdateApi.checkUpdate(this, new Callback2<UpdateEntity.DataBean>() {
            @Override
            public void onSuccess(UpdateEntity.DataBean updateEntity) {
                // Drops the first character of the server version, so a value like v2.3.0 becomes
                // 2.3.0 before it is compared with the local version name.
                String newVersion = updateEntity.version.substring(1);
                String localVersion = AppUtils.getVersionName(mContext);
                // Only a strictly newer server version opens the dialog; equal versions such as
                // 2.3 and 2.3.0 compare as 0 and show the toast.
                if (compareVersions(localVersion, newVersion) < 0) {
                    showNotifyDialog(mContext, updateEntity, newVersion);
                } else {
                    ToastUtils.showLong("暂无更新");
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Compares dot-separated versions part by part by their leading digits; missing parts count as 0.
     */
    private static int compareVersions(String a, String b) {
        // Example: 1.2.10 against 1.10 compares 1 with 1, then 2 with 10, and returns -1. A part
        // like 3-beta becomes 3 because everything from the first non-digit is removed, and a part
        // with no leading digit counts as 0.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].trim().replaceAll("\\D.*", "") : "";
            String sb = i < pb.length ? pb[i].trim().replaceAll("\\D.*", "") : "";
            long va = sa.isEmpty() ? 0 : Long.parseLong(sa);
            long vb = sb.isEmpty() ? 0 : Long.parseLong(sb);
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Built lazily on the first update prompt and reused afterwards, so its layout and views
     * persist across repeated checks.
     */
    LayoutDialog.DialogBuilder notifyDialog;

    /**
     * Fills the update prompt with the new version and the change log. A call made while the
     * dialog is visible returns early, so the prompt is neither stacked nor refilled.
     */
    public void showNotifyDialog(Context context, UpdateEntity.DataBean updateEntity, String newVersion) {
        if (notifyDialog == null) {
            notifyDialog = new LayoutDialog.DialogBuilder(context, R.style.dialog, R.layout.dialog_force_update_nor);
            notifyDialog.build();
        }
        if (notifyDialog.getDialog().isShowing()) {
            return;
        }
        // The dialog is shown before the window size is set, and outside touches do not dismiss
        // it, so the user must pick update or later.
        notifyDialog.getDialog().show();
        notifyDialog.getDialog().setCanceledOnTouchOutside(false);

        Window dialogWindow = notifyDialog.getDialog().getWindow();
        Display d1 = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // On a 1080-pixel-wide display this gives 864 pixels, with the height fitted to the
        // content.
        int width = (int) (d1.getWidth() * 0.8);
        lp.width = width; // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
        TextView tv_update = (TextView) notifyDialog.getDialog().findViewById(R.id.tv_update);
        TextView tv_update_later = (TextView) notifyDialog.getDialog().findViewById(R.id.tv_update_later);
        TextView tv_content = (TextView) notifyDialog.getDialog().findViewById(R.id.tv_content);
        TextView tv_version = (TextView) notifyDialog.getDialog().findViewById(R.id.tv_version);
        tv_version.setText("V" + newVersion);
        StringBuilder updates = new StringBuilder();
        for (String content : updateEntity.update_logs) {
            updates.append(content);
            updates.append("\n");
        }

        tv_content.setText(updates.toString());

        // Listeners are set on every show, so they use the context passed to this call.
        tv_update.setOnClickListener(view -> onUpdateClicked(context, view));
        tv_update_later.setOnClickListener(view1 -> onLaterClicked(view1));
    }


    /**
     * Code 23 makes the handler show a failure alert without leaving the app. The prompt closes at
     * once while the progress dialog takes over.
     */
    private void onUpdateClicked(Context context, View view) {
        downloadApk(context, 23);
        notifyDialog.getDialog().dismiss();
    }

    private void onLaterClicked(View view1) {
        // Records the current date under "DATE" in the "GalteTra" preferences when the user
        // postpones.
        PrefsHelper.getInstance(getApplicationContext(), "GalteTra").put("DATE", TimeUtils.formatDate(TimeUtils.currentTimestamp(), ""));
        notifyDialog.getDialog().dismiss();

    }


    /**
     * The progress dialog cannot be cancelled and is passed to the downloader. The download and
     * install run on a new thread, which keeps the network work off the main thread.
     */
    private void downloadApk(Context context, int code) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        dialog.setMessage("正在下载更新");
        dialog.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    String apkUrl = "https://cdn.company.example/Upload/app/app.apk";
                    File file = ApkDownloader.downloadApk(apkUrl, dialog);
                    // Installation is launched only after the downloader returns a file; any
                    // exception skips it and goes to the catch block.
                    installApk(context, file);
                    dialog.dismiss();
                } catch (Exception e) {
                    Log.e("Update", String.valueOf(e.getMessage()));
                    // The failure is reported through the handler so the alert dialog is built on
                    // the main thread, with msg.what carrying the caller's code.
                    Message msg = new Message();

                    msg.what = code;
                    handler.sendMessage(msg);
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Created during activity construction, so it dispatches on the main thread. Code 21 shows the
     * failure alert and then exits the app through ActivityStack, while code 23 only shows the
     * alert.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 21:
                    new AlertDialog.Builder(mContext)
                            .setMessage(R.string.download_fail).setPositiveButton(R.string.sure, null).show();
                    ActivityStack.exitApp();
                    break;
                case 23:
                    new AlertDialog.Builder(mContext)
                            .setMessage(R.string.download_fail).setPositiveButton(R.string.sure, null).show();
                    break;
            }
        }
    };

    /**
     * From Android 7.0 the APK is exposed through the FileProvider authority packageName +
     * ".provider" with a read grant, because a file URI passed to another app raises
     * FileUriExposedException there. Older versions pass the file URI directly.
     */
    protected void installApk(Context context, File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mContext.startActivity(install);
    }

}
