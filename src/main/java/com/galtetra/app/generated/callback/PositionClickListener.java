/*
 * Turns a view click into a position-aware item callback that first goes through AntiShakeAspect's
 * around advice. onClick builds a join point, wraps the listener, view and join point in a
 * ClickClosure and hands it to aroundClick. If the advice proceeds, ClickClosure calls
 * dispatchClick, which forwards the stored position and the view to the callback. The aspect
 * decides whether the callback runs and how often.
 */
package com.galtetra.app.generated.callback;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点击回调
 */
public final class PositionClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // Runs once when the class loads, so onClickStaticPart is set before any onClick uses it.
        initJoinPoint();
    }

    public interface PositionClickCallback {
        void onItemClick(int position, View view);
    }

    final PositionClickCallback listener;
    final int position;

    public PositionClickListener(PositionClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            Object[] args = {this, view, clickJoinPoint};
            // The click is handed to the aspect's around advice, which proceeds through ClickClosure
            aspect.aroundClick(new ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without declaring it; the RuntimeException
     * return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void dispatchClick(PositionClickListener clickListener, View view, JoinPoint clickJoinPoint) {
        clickListener.listener.onItemClick(clickListener.position, view);
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("OnClickListener.java", PositionClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.app.generated.callback.OnClickListener", "android.view.View", "callbackArg_0", "", "void"), 11);
    }

}
