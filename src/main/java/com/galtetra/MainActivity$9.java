/*
 * Worker thread that downloads the release APK while reporting into the given progress dialog,
 * then asks MainActivity to install the file. On any exception it logs the message, posts a
 * Message carrying the caller's code to downloadHandler, and closes the dialog.
 */
package com.galtetra;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.galtetra.daddylabbaselibrary.utils.ApkDownloader;

import java.io.File;

class MainActivity$9 extends Thread {
    final MainActivity activity;
    final ProgressDialog dialog;
    final Context context;
    final int code;

    MainActivity$9(MainActivity mainActivity, ProgressDialog progressDialog, Context context, int code) {
        super();
        this.activity = mainActivity;
        this.dialog = progressDialog;
        this.context = context;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            File apkFile = ApkDownloader.downloadApk("https://cdn.example/Upload/app/release.apk", this.dialog);
            this.activity.installApk(this.context, apkFile);
            this.dialog.dismiss();
        } catch (Exception e) {
            Log.e("Update", String.valueOf(e.getMessage()));
            Message message = new Message();
            message.what = this.code;
            // The failure alert goes through the activity's handler, which shows it on the main
            // thread. Code 21 also finishes every activity; code 23 only shows the alert.
            this.activity.downloadHandler.sendMessage(message);
            this.dialog.dismiss();
            e.printStackTrace();
        }
    }
}
