/*
 * Handles whole-row clicks on out-of-stock rows. Each click makes a join point, bundles it with
 * the listener and view into a closure, and hands the closure to AntiShakeAspect.aroundClick;
 * onClickAroundBody0 runs only if the advice runs the closure. The static join-point part is built
 * once when the class loads.
 */
package com.galtetra.view.adapter;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Row click listener for out-of-use rows. Its empty body runs through AntiShakeAspect's around
 * advice, then the click is reported to Sensors analytics.
 */
class ProductCollectionSearchAdapter$8 implements View.OnClickListener {
    final ProductCollectionSearchAdapter adapter;
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    ProductCollectionSearchAdapter$8(ProductCollectionSearchAdapter adapter) {
        this.adapter  = adapter;
    }
    @Override
    public void onClick(View v) {
        try {
            // this is both caller and target, and v is the single argument.
            JoinPoint jp = Factory.makeJP(onClickJoinPoint, this, this, v);
            AntiShakeAspect aspectManager = AntiShakeAspect.aspectOf();
            // Slot order must match the closure's casts: listener 0, view 1, join point 2.
            Object[] args = new Object[]{this, v, jp};
            ProductCollectionSearchAdapter$8$AjcClosure1 closure = new ProductCollectionSearchAdapter$8$AjcClosure1(args);
            aspectManager.aroundClick(closure.linkClosureAndJoinPoint(69648));
            // Only reached when aroundClick returns normally, whether or not the body ran.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // Whatever was thrown, checked or not, propagates out of onClick unwrapped.
            throw sneakyThrow(throwable);
        }
    }
    // Advised click body; intentionally empty.
    static final void onClickAroundBody0(ProductCollectionSearchAdapter$8 listener, View v, JoinPoint jp) {
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ProductCollectionSearchAdapter.java", ProductCollectionSearchAdapter$8.class);

        // Records the file name and onClick's public void (View v) signature, shared by every join
        // point made here.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.view.adapter.ProductCollectionSearchAdapter$8", "android.view.View", "v", "", "void"), 182);
    }
}
