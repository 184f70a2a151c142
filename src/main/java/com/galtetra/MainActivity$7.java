/*
 * Click listener for the update button of the optional update dialog. onClick builds an AspectJ
 * join point from a static part made once when the class loads, then hands the click to
 * AntiShakeAspect.aroundClick through MainActivity7ClickAdvice. onForceUpdateClick starts the APK
 * download with code 23 and dismisses the dialog.
 */
package com.galtetra;

import android.content.Context;
import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MainActivity$7 implements View.OnClickListener {
    final MainActivity activity;
    final Context context;

    MainActivity$7(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    // Runs the click body, onForceUpdateClick, through the anti-shake advice.
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            AntiShakeAspect.aspectOf().aroundClick(new MainActivity7ClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw MainActivity$7.<RuntimeException>rethrow(throwable);
        }
    }

    static final void onForceUpdateClick(MainActivity$7 listener, View view, JoinPoint joinPoint) {
        // Code 23 is the value MainActivity$9 posts on failure, so downloadHandler only shows the
        // failure alert and the app keeps running.
        MainActivity.startDownload(listener.activity, listener.context, 23);
        listener.activity.normalUpdateDialog.getDialog().dismiss();
    }

    private static final JoinPoint.StaticPart onClickStaticPart;

    static {
        Factory factory = new Factory("MainActivity.java", MainActivity$7.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.galtetra.MainActivity$7", "android.view.View", "view", "", "void"), 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
