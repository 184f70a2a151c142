/*
 * Click listener for the "later" button of the optional update dialog. It is built like
 * MainActivity$7: onClick wraps the click in a join point whose static part is created at class
 * load and passes it to AntiShakeAspect. onLaterClick saves today's formatted date under "DATE" in
 * the "GalteTra" preferences and dismisses the dialog.
 */
package com.galtetra;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MainActivity$8 implements View.OnClickListener {
    final MainActivity activity;

    MainActivity$8(MainActivity activity) {
        this.activity = activity;
    }

    // Runs the click body, onLaterClick, through the anti-shake advice.
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            AntiShakeAspect.aspectOf().aroundClick(new MainActivity8ClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw MainActivity$8.<RuntimeException>rethrow(throwable);
        }
    }

    static final void onLaterClick(MainActivity$8 listener, View view, JoinPoint joinPoint) {
        // checkAppUpdate compares this stored date with today's and skips the optional dialog when
        // they match. Pressing later therefore hides the dialog until the formatted date changes.
        PrefsHelper.getInstance(listener.activity.getApplicationContext(), "GalteTra").put("DATE", TimeUtils.formatDate(TimeUtils.currentTimestamp(), ""));
        listener.activity.normalUpdateDialog.getDialog().dismiss();
    }

    private static final JoinPoint.StaticPart onClickStaticPart;

    static {
        Factory factory = new Factory("MainActivity.java", MainActivity$8.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.galtetra.MainActivity$8", "android.view.View", "view", "", "void"), 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
