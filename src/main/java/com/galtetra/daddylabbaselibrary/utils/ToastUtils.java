/*
 * Shows toasts through the application context. showToast builds a fresh Toast on each call and
 * replaces its internal handler with SafelyHandlerWrapper, using fields looked up once by
 * reflection in the static block. The wrapper runs the original handling but discards any
 * exception thrown while dispatching. showTextWithDuration instead reuses one static Toast,
 * updating its text and duration, and does not hook it.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galtetra.BaseApplication;

import java.lang.reflect.Field;

public class ToastUtils {
    private static Toast toast;

    /**
     * 反射字段
     * 使用反射，根据反射需要，生成相应的字段
     */
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        // If the lookup fails, the exception is ignored and the fields stay null. hookToast then
        // throws inside its own try, and the toast is shown without the hook.
        try {
            sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
        } catch (Exception e) {
        }
    }

    /**
     * 通过反射，为Toast的mHandler设置拦截
     */
    private static void hookToast(Toast toast) {

        try {
            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            sField_TN_Handler.set(tn, new SafelyHandlerWrapper(preHandler));
        } catch (Exception e) {
        }
    }

    /**
     * 自定义的Handler
     * <p>
     * 使用SafelyHandlerWrapper拦截了原有的Handler，并包裹了原有的Handler，
     * dispatchMessage时，使用try...catch，避免异常导致崩溃
     */
    private static class SafelyHandlerWrapper extends Handler {

        private Handler impl;

        public SafelyHandlerWrapper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super.dispatchMessage runs the message callback or handleMessage, which forwards
                // to the wrapped handler; any exception thrown on that path is dropped.
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            impl.handleMessage(msg);// 需要委托给原Handler执行
        }
    }


    public static void showToast(Context context, CharSequence content, int duration) {
        Toast toast = Toast.makeText(context, content, duration);
        hookToast(toast);
        toast.show();
    }

    public static void showTextWithDuration(String text, long duration) {
        if (toast == null) {
            // The first call creates the toast with LENGTH_SHORT and ignores duration. Later calls
            // cast duration to int for setDuration.
            toast = Toast.makeText(BaseApplication.getApp(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration((int) duration);
        }
        toast.show();
    }

    public static void showShort(String shortMsg) {
        showToast(BaseApplication.getApp(), shortMsg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String longMsg) {
        showToast(BaseApplication.getApp(), longMsg, Toast.LENGTH_LONG);
    }

    public static void showResId(int resID) {
        showToast(BaseApplication.getApp(), BaseApplication.getApp().getString(resID), Toast.LENGTH_LONG);
    }
}
