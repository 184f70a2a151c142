package com.galtetra.view;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for the popup's close image. It takes the same aspect path as the row listeners, but
 * its body only dismisses the popup.
 */
class CloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingCheckPopupWindow.java", CloseClickListener.class);
        // The signature names SingCheckPopupWindow$1, so the aspect identifies this click by that
        // name.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.view.SingCheckPopupWindow$1", "android.view.View", "v", "", "void"), 82);
    }

    final SingCheckPopupWindow popupWindow;

    CloseClickListener(SingCheckPopupWindow singCheckPopupWindow) {
        this.popupWindow = singCheckPopupWindow;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            // The dismiss happens only when the closure's run is called, not directly from
            // onClick.
            aspect.aroundClick(new CloseClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever aroundClick throws, checked or not, leaves onClick unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(CloseClickListener listener, View view, JoinPoint joinPoint) {
        listener.popupWindow.dismiss();
    }

    // 原样抛出受检异常，无需包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
