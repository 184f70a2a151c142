/*
 * Shows the installed version, opens two web pages, and runs a manual update check that can
 * download and install a new APK. Tapping the update text calls the update API. onSuccess compares
 * the server version with the installed one and, only if the server's is newer, shows a reusable
 * dialog whose buttons are DownloadUpdateListener and DismissDateListener. The download runs on a
 * worker thread: a failure goes back through messageHandler to show an alert, and a success hands
 * the file to installApk for the system installer.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtetra.R;
import com.galtetra.httphelper.UpdateApi;
import com.galtetra.contentcontroller.webview.WebViewActivity;
import com.galtetra.contententity.UpdateEntity;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.utils.ActivityStack;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.ApkDownloader;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.base.LayoutDialog;

import java.io.File;

/**
 * 描述：关于界面(版本更新)
 */
public class AbountActivity extends BaseActivity {


    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.rl_personal)
    RelativeLayout rlPersonal;
    @BindView(R.id.rl_law)
    RelativeLayout rlLaw;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_abount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes the screen when the toolbar's left button is tapped; the title comes from the
        // about string resource.
        initMallToolbarWithBack(2, mContext.getString(R.string.about), 2131623968, new BaseActivity.LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        String versionName = AppUtils.getVersionName(mContext);
        tvVersion.setText("v" + versionName);

    }


    @OnClick({R.id.tv_update, R.id.rl_law, R.id.rl_personal})
    public void onViewClicked(View view) {

        // Both link rows open WebViewActivity with a tag and a fixed URL as extras; the update
        // text starts the network check instead.
        switch (view.getId()) {
            case R.id.tv_update:
                checkUpdate();
                break;
            case R.id.rl_law:
                Intent it = new Intent(mContext, WebViewActivity.class);
                it.putExtra("tag", "law");
                it.putExtra("url", "https://cdn.shop.example/Upload/protocol/law.html");
                turnToActivity(it);
                break;

            case R.id.rl_personal:
                Intent it1 = new Intent(mContext, WebViewActivity.class);
                it1.putExtra("tag", "protocol");
                it1.putExtra("url", "https://cdn.shop.example/Upload/protocol/protocol.html");
                turnToActivity(it1);
                break;
            default:
                break;
        }

    }

    private void checkUpdate() {
        UpdateApi.checkUpdate(this, new Callback2<UpdateEntity.DataBean>() {
            @Override
            public void onSuccess(final UpdateEntity.DataBean data) {
                // substring(1) drops the first character, e.g. v1.5.0 becomes 1.5.0. An empty
                // version string throws StringIndexOutOfBoundsException.
                final String newVersion = data.version.substring(1);
                String versionName = AppUtils.getVersionName(mContext);
                // Only a strictly newer server version opens the dialog; an equal or older one
                // just shows a no-update toast.
                if (compareVersions(versionName, newVersion) < 0) {
                    showNotifyDialog(mContext, data, newVersion);
                } else {
                    ToastUtils.showShort("暂无更新");
                }
            }

            @Override
            public void onFail(String message) {

                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * Compares dot-separated versions numerically, segment by segment, and returns -1, 0 or 1.
     * Each segment keeps only its leading digits, and a missing or non-numeric segment counts as
     * 0, so 1.2 equals 1.2.0. Example: 1.10.2 against 1.9 ties on 1, then 10 > 9 returns 1, where
     * a plain string comparison would rank it lower. A digit run too long for a long throws
     * NumberFormatException.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // The pattern \D.* removes everything from the first non-digit on, e.g. 3rc1 becomes 3
            // and rc becomes empty.
            String sa = i < pa.length ? pa[i].replaceAll("\\D.*", "") : "";
            String sb = i < pb.length ? pb[i].replaceAll("\\D.*", "") : "";
            long x = sa.isEmpty() ? 0 : Long.parseLong(sa);
            long y = sb.isEmpty() ? 0 : Long.parseLong(sb);
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * The handler is created on the main thread as a field, so download failures posted from the
     * worker thread are handled there, where dialogs can be shown. Both codes show the same alert;
     * 21 also finishes every activity in the stack.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 23:
                    new AlertDialog.Builder(mContext).setMessage(
                            R.string.update_fail).setPositiveButton(
                            R.string.ok, null).show();
                    break;
                case 21:
                    new AlertDialog.Builder(mContext).setMessage(
                            R.string.update_fail).setPositiveButton(
                            R.string.ok, null).show();
                    ActivityStack.finishAllActivities();
                    break;
            }
        }
    };


    /**
     * Shows a horizontal progress dialog, then downloads and installs on a new thread so the UI
     * thread is not blocked. On any exception msgType is posted to messageHandler, which decides
     * whether the app keeps running. The progress dialog is dismissed on both paths.
     */
    final void downloadApk(Context context, int msgType) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        progressDialog.show();

        new Thread() {
            @Override
            public void run() {
                try {
                    File file = ApkDownloader.downloadApk("https://cdn.shop.example/Upload/app/shop.apk", progressDialog);
                    installApk(context, file);
                    progressDialog.dismiss();
                } catch (Exception e) {
                    Log.e("Update", String.valueOf(e.getMessage()));
                    Message msg = new Message();
                    msg.what = msgType;
                    messageHandler.sendMessage(msg);
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }.start();
    }


    protected void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.galtetra.provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    LayoutDialog.DialogBuilder updateDialog;

    /**
     * The dialog is built once and reused. If it is already showing, the call returns, so repeated
     * update checks do not stack dialogs. Each call resizes it to 80% of the display width, e.g.
     * 1080 px gives 864, and refills the version, the change log and the button listeners.
     */
    public void showNotifyDialog(Context context, UpdateEntity.DataBean data, String newVersion) {
        if (updateDialog == null) {
            (updateDialog = new LayoutDialog.DialogBuilder(context, R.style.MyDialog, R.layout.dialog_update)).build();

        }
        if (updateDialog.getDialog().isShowing()) {
            return;
        }
        updateDialog.getDialog().show();
        updateDialog.getDialog().setCanceledOnTouchOutside(false);
        Window dialogWindow = updateDialog.getDialog().getWindow();
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = (int) (d.getWidth() * 0.8);
        dialogWindow.setAttributes(p);

        TextView tvUpdate = (TextView) updateDialog.getDialog().findViewById(R.id.tv_update);
        TextView tvCancel = (TextView) updateDialog.getDialog().findViewById(R.id.tv_cancel);
        TextView tvUpdateConetn = (TextView) updateDialog.getDialog().findViewById(R.id.tv_update_content);
        TextView tvUpdateVersion = (TextView) updateDialog.getDialog().findViewById(R.id.tv_version);
        tvUpdateVersion.setText("V" + newVersion);
        StringBuilder stringBuffer = new StringBuilder();
        // Each log line is followed by a newline, including the last; an empty list leaves the
        // content blank.
        for (String log : data.update_logs) {
            stringBuffer.append(log);
            stringBuffer.append("\n");
        }
        tvUpdateConetn.setText(stringBuffer.toString());
        tvUpdate.setOnClickListener(new DownloadUpdateListener(this, context));
        tvCancel.setOnClickListener(new DismissDateListener(this));
    }

}
