/*
 * Handles the dialog's cancel button by passing each click through AntiShakeAspect.aroundClick
 * instead of running it directly. onClick builds a join point from a static part prepared once at
 * class load. It packs that join point with itself and the view into a CancelClickClosure and
 * hands the closure to the aspect. When the aspect proceeds, dispatchClick calls the dialog's
 * cancel listener, or dismisses the dialog when no listener is set.
 */
package com.galtetra.mall.view;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final SingleCheckDialog dialog;

    static {
        // Must run before any click, since onClick reads staticPart to build each join point.
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory;
        staticPart = (factory = new Factory("SingleCheckDialog.java", CancelClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.galtetra.mall.view.SingleCheckDialog$2", "android.view.View", "v", "", "void"),
                107);
    }

    CancelClickListener(SingleCheckDialog dialog) {
        this.dialog = dialog;
    }

    // Click body, run by the closure once the aspect proceeds.
    static final void dispatchClick(CancelClickListener listener, View view, JoinPoint joinPoint) {
        // A set listener replaces dismissal, so it must close the dialog itself if that is wanted.
        if (listener.dialog.cancelListener != null) {
            listener.dialog.cancelListener.onClick(listener.dialog);
        } else {
            listener.dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundClick(new CancelClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked throwables from the aspect leave onClick unwrapped, even though onClick
            // declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
