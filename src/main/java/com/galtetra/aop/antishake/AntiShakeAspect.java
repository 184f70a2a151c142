/*
 * Drops a repeated click on the same View when it arrives less than 500 ms after the last click
 * that was let through. aroundClick takes the View from the first argument and keeps the time of
 * the last accepted click in that View's tag. It proceeds only when no time is stored or the
 * interval has passed. Methods annotated NoAntiShake, and calls whose first argument is not a
 * View, proceed unchecked. One instance is built in the static initializer and returned by
 * aspectOf.
 */
package com.galtetra.aop.antishake;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.galtetra.aop.annotation.NoAntiShake;
import com.galtetra.daddylabbaselibrary.R;

import java.lang.reflect.Method;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 防止暴力点击
 */
public class AntiShakeAspect {

    /**
     * A resource ID is used because View.setTag(int, Object) only accepts application resource IDs
     * as keys.
     */
    private static final int antiShakeTagKey = R.string.aop_anti_shake_tag_key;

    public void aroundClick(ProceedingJoinPoint joinPoint) throws Throwable {
        // Set before each proceed, so the catch block runs the advised method only when the
        // failure happened before it was reached, never a second time.
        boolean proceeded = false;
        try {
            Signature joinPointSignature = joinPoint.getSignature();
            if (joinPointSignature instanceof MethodSignature) {
                MethodSignature signature = (MethodSignature) joinPointSignature;
                Method annotationPresentMethod = signature.getMethod();
                if (annotationPresentMethod != null) {
                    if (annotationPresentMethod.getAnnotation(NoAntiShake.class) != null) {
                        Log.d("AntiShakeAspect", "ignore this method");
                        proceeded = true;
                        joinPoint.proceed();
                        return;
                    }
                }
            }

            View targetView = findClickedView(joinPoint.getArgs());
            if (targetView == null) {
                Log.d("AntiShakeAspect", "unknown type method");
                proceeded = true;
                joinPoint.proceed();
                return;
            }

            Long tagValue = (Long) targetView.getTag(getTagKey());
            // Example: the last accepted click was at 10000 ms; a click at 10300 gives 300 and is
            // dropped, while one at 10500 gives 500 and passes.
            if (tagValue == null || isIntervalPassed(tagValue)) {
                Log.d("AntiShakeAspect", "the click event is useful");
                // Only accepted clicks update the stamp, so taps during the window do not extend
                // it.
                targetView.setTag(getTagKey(), SystemClock.elapsedRealtime());
                proceeded = true;
                joinPoint.proceed();
            } else {
                Log.e("AntiShakeAspect", "the click event is unUseful");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Log.e("AntiShakeAspect", "" + throwable.getMessage());
            if (!proceeded) {
                joinPoint.proceed();
            }
        }
    }

    private View findClickedView(Object[] args) {
        if (args != null && args.length > 0)
            if (args[0] instanceof View) {
                return ((View) args[0]);
            }
        return null;
    }

    private boolean isIntervalPassed(long clickedTime) {
        // elapsedRealtime counts from boot and is not affected by wall-clock changes.
        long nowTime = SystemClock.elapsedRealtime();
        return nowTime - clickedTime >= 500;
    }

    /*************************************注意不能删除AOP生成的 aspectOf 及静态方法*****************************************************/

    public static AntiShakeAspect INSTANCE = null;
    private static Throwable initError;

    static {
        try {
            createInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }

    private static void createInstance() {
        INSTANCE = new AntiShakeAspect();
    }

    public static AntiShakeAspect aspectOf() {
        if (INSTANCE != null) {
            return INSTANCE;
        } else {
            throw new NoAspectBoundException("com.galtetra.aop.core.AntiShakeAspect", initError);
        }
    }

    public static View findView(AntiShakeAspect aspect, Object[] args) {
        return aspect.findClickedView(args);
    }

    public static boolean checkInterval(AntiShakeAspect aspect, long clickedTime) {
        return aspect.isIntervalPassed(clickedTime);
    }

    public static int getTagKey() {
        return antiShakeTagKey;
    }
    /*****************************************************************************************************************/
}
