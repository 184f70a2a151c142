/*
 * Removes a picked image from ImagePickAdapter when its delete button is tapped, routed through
 * AntiShakeAspect the same way as the add-photo tap. onClick packs itself, the view and a join
 * point into an OnDeleteClickClosure. removeItemAdvice runs only when the aspect proceeds that
 * closure.
 */
package com.galtetra.mall.activity.aftermarket.adapter;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Handles the delete button. Removal runs only through AntiShakeAspect.aroundClick via
 * OnDeleteClickClosure.
 */
class RemoveItemClickListener implements View.OnClickListener {
    /**
     * Built once when the class loads and shared by every join point that onClick creates.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ImagePickAdapter adapter;
    final int position;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("RightChooseAdapter.java", RemoveItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.mall.activity.aftermarket.adapter.RightChooseAdapter$2", "android.view.View", "v", "", "void"), 72);
    }

    RemoveItemClickListener(ImagePickAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Removes by int index from the adapter's shared paths list, then rebinds every cell so the
     * remaining listeners capture shifted positions. For example, deleting position 1 of [a, b, c]
     * leaves [a, c], and c is rebound at position 1.
     */
    static final void removeItemAdvice(RemoveItemClickListener listener, View view, JoinPoint joinPoint) {
        listener.adapter.paths.remove(listener.position);
        listener.adapter.notifyDataSetChanged();
    }

    // the click body runs through the aspect's around advice
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundClick(new OnDeleteClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the aspect's or the closure's throwable unchanged, because onClick cannot
            // declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
