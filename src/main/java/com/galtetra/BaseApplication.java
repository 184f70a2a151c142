/*
 * Sets up process-wide services at application start. It stores itself in a static field,
 * initializes ARouter, builds the ObjectBox store and installs a crash handler and an RxJava error
 * handler. It then starts a background request for the CDN type config, which is saved to the
 * config database on success. The static getters give the instance and the store to code without a
 * Context; both stay null until onCreate has run. getCurProcessName finds the current process name
 * by matching this pid against the running processes.
 */
package com.galtetra;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtetra.daddylabbaselibrary.ConfigService;
import com.galtetra.daddylabbaselibrary.base.AppContextHolder;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.db.ConfigDbManager;
import com.galtetra.daddylabbaselibrary.db.dbBeans.ConfigBean;
import com.galtetra.daddylabbaselibrary.db.dbBeans.MyObjectBox;
import com.galtetra.daddylabbaselibrary.entity.CDNTypeEntity;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.utils.CrashLogger;

import io.objectbox.BoxStore;

public class BaseApplication extends Application {
    protected static BaseApplication instance;
    private static BoxStore boxStore;

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    private void initialize() {
        // Set first so the static getters work for everything initialize calls after this.
        instance = this;
        ARouter.init(this);
        // Built synchronously, so getBoxStore returns the store as soon as onCreate has returned.
        initBoxStore();

        //注册全局异常捕捉
        Thread.setDefaultUncaughtExceptionHandler(CrashLogger.getInstance(this));

        AppContextHolder.setContext(this);

        // Sends RxJava errors that reach no subscriber handler to logcat. Without a handler,
        // RxJavaPlugins rethrows them and can crash the process.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(BaseApplication::logError);
        fetchCdnType();
    }

    private static void logError(Throwable e) throws Exception {
        // String.valueOf keeps a null message from throwing; it logs the text "null" instead.
        Log.e("error", String.valueOf(e.getMessage()));
    }

    private void fetchCdnType() {
        // The request runs on an io thread and the result is handled on a new thread, so the
        // database write in onSuccess stays off the main thread.
        RxRetrofitHelper.getInstance().getRetrofitServer(ConfigService.class, Constants.configHost).getConfigs()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .subscribe(new RxRetrofitObserver(BaseApplication.this) {
                            @Override
                            public void onSuccess(Object result) {
                                // The cast assumes the emitted result is a CDNTypeEntity; any
                                // other type throws ClassCastException here.
                                saveCdnType((CDNTypeEntity) result);
                            }

                            public void saveCdnType(CDNTypeEntity cdnTypeEntity) {
                                ConfigDbManager.getInstance().saveConfig(new ConfigBean(Constants.cdnTypeKey, cdnTypeEntity.getCdnType()));
                            }

                            // Failures are ignored, so no cdn type is saved on that run.
                            @Override
                            public void onError(String msg) {
                            }
                        });
    }

    public static BoxStore getBoxStore() {
        return boxStore;
    }

    private void initBoxStore() {
        boxStore = MyObjectBox.builder().androidContext(this).build();
    }

    public static Context getInstance() {
        return instance;
    }

    public static BaseApplication getApp() {
        return instance;
    }

    /**
     * Returns null when no running process has this pid, or when any call throws and the catch
     * swallows it. One such case is a null list from getRunningAppProcesses.
     */
    public static String getCurProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
