/*
 * Closes the comment dialog and opens the camera for a single image. onClick builds a join point
 * from onClickStaticPart and the clicked view, wraps the listener, view and join point in
 * UgcArticleNewActivity$2$OnClickClosure, and passes it to AntiShakeAspect.aroundClick.
 * handleClick runs only if that advice proceeds through the closure. onClickStaticPart is set
 * once, in the static initializer.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.app.Activity;
import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.daddylabbaselibrary.utils.CameraHelper;
import com.luck.picture.lib.config.PictureMimeType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UgcArticleNewActivity$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final UgcArticleNewActivity activity;

    UgcArticleNewActivity$2(UgcArticleNewActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            // The click body runs through the aspect's around advice
            aspect.aroundClick(new UgcArticleNewActivity$2$OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable unchanged, so a failure from the advice or from
            // handleClick leaves onClick without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    static final void handleClick(UgcArticleNewActivity$2 ajc$this, View v, JoinPoint joinPoint) {
        // Set before dismiss, so isCloseDialog is already false when the dialog closes.
        ajc$this.activity.isCloseDialog = false;
        ajc$this.activity.commentDialog.dismiss();
        // The cast throws ClassCastException if mContext is not an Activity, and that exception
        // leaves onClick through rethrow$.
        CameraHelper.getInstance().openCameraMode((Activity) ajc$this.activity.mContext, 1, PictureMimeType.ofImage());
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UgcArticleNewActivity.java", UgcArticleNewActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity$2", "android.view.View", "v", "", "void"), 392);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so any Throwable, checked or not, can be
        // thrown from a method that declares none. The RuntimeException return type is never
        // produced; it only lets callers write throw.
        throw (T) thrown;
    }

    static {
        // This runs after the field initializer has set onClickStaticPart to null, so the value
        // built here is the one that stays.
        ajc$preClinit();
    }
}
