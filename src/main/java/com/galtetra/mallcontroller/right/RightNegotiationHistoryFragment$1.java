/*
 * Handles clicks on the send view of RightNegotiationHistoryFragment by running each one through
 * AntiShakeAspect rather than submitting directly. onClick builds a join point from the static
 * part and packs listener, view and join point into an OnClickClosure for aroundClick. Only when
 * the aspect proceeds does the closure call onClickAdvice, which submits through the enclosing
 * fragment.
 */
package com.galtetra.mallcontroller.right;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RightNegotiationHistoryFragment$1 implements View.OnClickListener {
    /**
     * Set once by the static initializer before any instance exists, and shared by every click.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    private static void createJoinPoint() {
        Factory factory = new Factory("RightNegotiationHistoryFragment.java", RightNegotiationHistoryFragment$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.mallcontroller.right.RightNegotiationHistoryFragment$1", "android.view.View", "v", "", "void"), 80);
    }
    final RightNegotiationHistoryFragment this$0;

    static {
        createJoinPoint();
    }

    RightNegotiationHistoryFragment$1(RightNegotiationHistoryFragment this$0) {
        this.this$0 = this$0;
    }

    static final void onClickAdvice(RightNegotiationHistoryFragment$1 listener, View v, JoinPoint point) {
        listener.this$0.submitNegotiation();
    }

    /**
     * Routes the click through the anti-shake aspect before submitting.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            OnClickClosure onClickAction = new OnClickClosure(new Object[]{this, v, point});
            // onClick never calls submitNegotiation itself; that happens only if aroundClick
            // proceeds with the closure.
            aspect.aroundClick(onClickAction.linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable, checked or
        // not, propagates unchanged and no value is ever returned.
        throw (T) thrown;
    }
}
