/*
 * Wraps an item callback and its position as a click listener whose clicks go through
 * AntiShakeAspect's around advice. onClick builds a join point from the static part prepared in
 * the static initializer. It packs itself, the view and that join point into a ClickClosure and
 * passes it to aroundClick. If the advice proceeds, the closure calls dispatchClick, which reports
 * the stored position and the view to onViewClick.
 */
package com.galtetra.sampleinspect.click;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ClickListenerProxy implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoints = null;

    final ItemClickCallback listener;
    final int position;

    public ClickListenerProxy(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("OnClickListener.java", ClickListenerProxy.class);
        joinPoints = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.sampleinspect.generated.callback.OnClickListener", "android.view.View", "callbackArg_0", "", "void"), 11);
    }

    /**
     * The join point argument is not read; only the listener and the position reach the callback.
     */
    static final void dispatchClick(ClickListenerProxy _this, View v, JoinPoint joinPoint) {
        _this.listener.onViewClick(_this.position, v);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint;
        try {
            joinPoint = Factory.makeJP(joinPoints, this, this, v);
            // the click is routed through the anti-shake aspect before it reaches the listener
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            ClickClosure closure = new ClickClosure(state);
            aspect.aroundClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // sneakyThrow rethrows the original Throwable, checked ones included, without
            // wrapping, since onClick cannot declare checked exceptions.
            throw sneakyThrow(th);
        }
    }

    static {
        initJoinPoints();
    }

    public interface ItemClickCallback {
        void onViewClick(int position, View view);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
