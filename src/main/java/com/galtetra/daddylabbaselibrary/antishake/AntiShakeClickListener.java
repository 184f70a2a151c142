/*
 * Wraps a click callback so taps are throttled per view before they reach it. onClick builds a
 * join point from the static part prepared when the class loads, then hands it to filterClick.
 * filterClick lets the click through in three cases: the reflected listener method carries
 * NoAntiShake, AntiShakeAspect.findView finds no View among the arguments, or the view has no
 * stored time or its stored time passes AntiShakeAspect.checkInterval. An accepted click stamps
 * the view with SystemClock.elapsedRealtime, so every listener on the same view shares one
 * throttle window.
 */
package com.galtetra.daddylabbaselibrary.antishake;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

import com.galtetra.aop.annotation.NoAntiShake;
import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.Signature;

/**
 * 点击回调监听，点击事件经防抖切面过滤后再分发
 */
public final class AntiShakeClickListener implements View.OnClickListener {

    /**
     * Passed back as viewIndex, so one callback can tell apart the views it serves.
     */
    final int position;
    final ClickCallback callback;

    @Override
    public void onClick(View view) {
        // One object serves as both the plain and the proceeding join point, and its argument
        // array holds the clicked view that findView searches.
        org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AntiShakeClickListener.filterClick(this, view, joinPoint, AntiShakeAspect.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    /**
     * Set once by the static initializer below, which runs before any instance exists, so onClick
     * never sees it empty.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint = null;

    static {
        createJoinPoints();
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("OnClickListener.java", AntiShakeClickListener.class);
        // Describes an onClick method that takes one View and returns void on the named class;
        // filterClick reflects this signature to look for NoAntiShake.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.daddylabbaselibrary.generated.callback.OnClickListener", "android.view.View", "callbackArg_0", "", "void"), 11);
    }

    public interface ClickCallback {
        void dispatchClick(int viewIndex, View view);
    }

    public AntiShakeClickListener(ClickCallback clickCallback, int position) {
        this.callback = clickCallback;
        this.position = position;
    }

    private static final void invokeCallback(AntiShakeClickListener antiShakeClickListener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        antiShakeClickListener.callback.dispatchClick(antiShakeClickListener.position, view);
    }

    private static final void filterClick(AntiShakeClickListener antiShakeClickListener, View view, org.aspectj.lang.JoinPoint joinPoint, AntiShakeAspect antiShakeAspect, org.aspectj.lang.ProceedingJoinPoint pjp) {
        // Records that the callback already ran, so the catch block does not dispatch a second
        // time when the callback itself throws.
        boolean dispatched = false;
        try {
            Signature signature = pjp.getSignature();
            if (signature instanceof org.aspectj.lang.reflect.MethodSignature) {
                Method method = ((org.aspectj.lang.reflect.MethodSignature) signature).getMethod();
                if (method != null) {
                    NoAntiShake noAntiShake = method.getAnnotation(NoAntiShake.class);
                    if (noAntiShake != null) {
                        Log.d("AntiShakeAspect", "ignore this method");
                        dispatched = true;
                        invokeCallback(antiShakeClickListener, view, pjp);
                        return;
                    }
                }
            }
            View targetView = AntiShakeAspect.findView(antiShakeAspect, pjp.getArgs());
            if (targetView == null) {
                Log.d("AntiShakeAspect", "unknown type method");
                dispatched = true;
                invokeCallback(antiShakeClickListener, view, pjp);
                return;
            }
            Long time = (Long) targetView.getTag(AntiShakeAspect.getTagKey());
            // A view with no stored time has never passed a click, so its first click always goes
            // through.
            if (time == null || AntiShakeAspect.checkInterval(antiShakeAspect, time)) {
                Log.d("AntiShakeAspect", "the click event is useful");
                // The view is stamped only when a click is accepted, so rejected clicks leave the
                // stored time unchanged.
                targetView.setTag(AntiShakeAspect.getTagKey(), SystemClock.elapsedRealtime());
                dispatched = true;
                invokeCallback(antiShakeClickListener, view, pjp);
                return;
            }
            // A rejected click ends here and is never dispatched.
            Log.e("AntiShakeAspect", "the click event is unUseful");
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("AntiShakeAspect", e.getMessage() + "");
            // Any failure before dispatch still delivers the click, for example a
            // ClassCastException when the tag holds a non-Long value.
            if (!dispatched) {
                invokeCallback(antiShakeClickListener, view, pjp);
            }
        }
    }
}
