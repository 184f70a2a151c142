/*
 * Routes each click through AntiShakeAspect.aroundClick, which receives a closure holding this
 * listener, the view and a join point. Only if the aspect proceeds does ClickDispatchTask call
 * dispatchClick, which passes the stored position and the view to the callback.
 */
package com.galtetra.mall.aspect.click;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener whose onClick hands the click to AntiShakeAspect instead of calling the callback
 * directly; the callback runs only when the aspect proceeds.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every instance; class initialization runs
     * before any instance exists, so onClick always finds it set.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    final ClickCallback callback;
    final int position;

    public interface ClickCallback {
        void onItemClick(int i, View view);
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("OnClickListener.java", ClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.mall.generated.callback.OnClickListener", "android.view.View", "callbackArg_0", "", "void"), 11);
    }

    public ClickListener(ClickCallback _callback, int _position) {
        this.callback = _callback;
        this.position = _position;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            // The order this, view, joinPoint must match the casts in ClickDispatchTask.run.
            Object[] args = new Object[]{this, view, joinPoint};
            aspect.aroundClick(new ClickDispatchTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect throws, checked or not, since onClick cannot declare
            // checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // 不包装，原样抛出切面中抛出的异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final static void dispatchClick(ClickListener clickListener, View view, JoinPoint joinPoint) {

        clickListener.callback.onItemClick(clickListener.position, view);
    }
}
