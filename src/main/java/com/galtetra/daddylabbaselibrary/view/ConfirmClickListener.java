/*
 * Handles taps on the picker's finish button by running them through a click-throttling check
 * before it confirms the selection. onClick builds a join point from the static pointcut.
 * aroundClick decides whether the click counts, and confirmSelection makes the picker return its
 * data and close. The time of the last accepted click is stored as a tag on the clicked view, so
 * the throttling state belongs to that view rather than to this listener.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

import com.galtetra.aop.annotation.NoAntiShake;
import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Finish button of the picker; clicks pass through the anti-shake check before confirming.
 */
class ConfirmClickListener implements View.OnClickListener {
    /**
     * Static description of the onClick execution, built once in the static block; onClick needs
     * it before any click arrives.
     */
    private static JoinPoint.StaticPart pointcut;
    /**
     * The picker whose pickerView gets confirmed; package access lets confirmSelection reach it.
     */
    final SingleOptionsPicker picker;

    ConfirmClickListener(SingleOptionsPicker picker) {
        this.picker = picker;
    }

    private static void initPointcut() {
        Factory factory = new Factory("SingleOptionsPicker.java", ConfirmClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.galtetra.daddylabbaselibrary.view.SingleOptionsPicker$2",
                "android.view.View", "v", "", "void"), 100);
    }

    static {
        initPointcut();
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
        aroundClick(this, v, joinPoint, AntiShakeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Calls returnData before dismiss, so the selection is handed back first and only then does
     * the picker close.
     */
    private static final void confirmSelection(ConfirmClickListener confirmClickListener, View v, JoinPoint joinPoint) {
        confirmClickListener.picker.pickerView.returnData();
        confirmClickListener.picker.pickerView.dismiss();
    }

    /**
     * A method marked NoAntiShake, or a call without a view argument, confirms at once. Otherwise
     * a click is dropped only when the view already holds a stored time and checkInterval rejects
     * it. An accepted click stores SystemClock.elapsedRealtime() on the view before confirming, so
     * the next click is measured from it.
     */
    private static final void aroundClick(ConfirmClickListener confirmClickListener, View v, JoinPoint joinPoint, AntiShakeAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            Signature sig = proceedingJoinPoint.getSignature();
            Method method;
            if (sig instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) sig;
                method = methodSignature.getMethod();
                if (method != null && method.getAnnotation(NoAntiShake.class) != null) {
                    Log.d("AntiShakeAspect", "ignore this method");
                    confirmSelection(confirmClickListener, v, proceedingJoinPoint);
                    return;
                }
            }

            View currentView = AntiShakeAspect.findView(aspect, proceedingJoinPoint.getArgs());
            if (currentView == null) {
                Log.d("AntiShakeAspect", "unknown type method");
                confirmSelection(confirmClickListener, v, proceedingJoinPoint);
            } else {
                Long lastClickTime = (Long) currentView.getTag(AntiShakeAspect.getTagKey());
                if (lastClickTime != null && !AntiShakeAspect.checkInterval(aspect, lastClickTime)) {
                    Log.e("AntiShakeAspect", "the click event is unUseful");
                } else {
                    Log.d("AntiShakeAspect", "the click event is useful");
                    currentView.setTag(AntiShakeAspect.getTagKey(), SystemClock.elapsedRealtime());
                    confirmSelection(confirmClickListener, v, proceedingJoinPoint);
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable from the check is logged and the selection is still confirmed, so a
            // failing check does not swallow the click.
            throwable.printStackTrace();
            Log.e("AntiShakeAspect", throwable.getMessage() + "");
            confirmSelection(confirmClickListener, v, proceedingJoinPoint);
        }

    }
}
