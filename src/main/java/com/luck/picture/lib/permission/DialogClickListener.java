/*
 * Click listener for the permission dialog's confirm button. Each click builds a join point for
 * the click and hands it, wrapped in a ClickClosure, to AntiShakeAspect's around advice. The
 * confirm action itself lives in onClickAdvice, which calls the ConfirmListener and then dismisses
 * the dialog. It runs only when the aspect invokes the closure.
 */
package com.luck.picture.lib.permission;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.luck.picture.lib.permission.dialog.BaseDialog;
import com.luck.picture.lib.permission.listener.ConfirmListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DialogClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every instance; each click's join point
     * is made from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final ConfirmListener listener;
    final BaseDialog dialog;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("PermissionDialog.java", DialogClickListener.class);
        onClickStaticPart = factory
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.luck.picture.lib.permission.PermissionDialog$1", "android.view.View", "v", "",
                "void"), 27);
    }

    DialogClickListener(ConfirmListener listener, BaseDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    /**
     * The listener runs before dismiss, so the dialog is still showing while the confirm action
     * executes; the view and join point parameters are not used.
     */
    static final void onClickAdvice(DialogClickListener clickListener, View view, JoinPoint joinPoint) {
        clickListener.listener.onClick();
        clickListener.dialog.dismiss();
    }

    // 点击事件交给切面处理，切面通过 ClickClosure 回调 onClickAdvice
    @Override
    public void onClick(View v) {
        try {
            // The argument order {this, v, joinPoint} must match the indexes ClickClosure.run
            // reads back: 0 is the listener, 1 the view and 2 the join point.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable from the advice unchanged, including checked ones that onClick cannot
     * declare; the cast to the generic T is unchecked, so nothing is wrapped, and the declared
     * return value is only there so callers can write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
