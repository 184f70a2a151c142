/*
 * Routes taps on an image cell to ImagePickAdapter's OnImageActionListener, but only through
 * AntiShakeAspect. onClick packs this listener, the tapped view and a join point into an
 * OnClickClosure and hands it to aroundClick. dispatchClick runs only when the aspect proceeds
 * that closure, and it reports the tap only if the adapter's path at the captured position is the
 * add-photo placeholder.
 */
package com.galtetra.mall.activity.aftermarket.adapter;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Handles taps on the add-photo cell. The body runs only through AntiShakeAspect.aroundClick, which is
 * given an OnClickClosure.
 */
class DispatchClickListener implements View.OnClickListener {
    /**
     * Built once in the static block, before any instance exists, and shared by every join point
     * that onClick creates.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ImagePickAdapter adapter;
    final int position;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("RightChooseAdapter.java", DispatchClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.mall.activity.aftermarket.adapter.RightChooseAdapter$1", "android.view.View", "v", "", "void"), 60);
    }

    DispatchClickListener(ImagePickAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Re-reads the adapter's list at the stored position, so onItemClick fires only while that
     * slot still holds the placeholder string.
     */
    static final void dispatchClick(DispatchClickListener listener, View view, JoinPoint joinPoint) {
        if ("R.mipmap.add_photo".equals(listener.adapter.paths.get(listener.position))) {
            listener.adapter.listener.onItemClick(listener.position);
        }

    }

    // the click body runs through the aspect's around advice
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundClick(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or the closure threw without wrapping it, because
            // onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
