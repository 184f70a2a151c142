/*
 * Closes the comment dialog and opens ChooseContactDialogFragment, bound to that dialog's
 * edtComment. onClick creates a join point from onClickStaticPart and the view, stores the
 * listener, view and join point in UgcArticleNewActivity$3$AjcClosure1, and passes it to
 * AntiShakeAspect.aroundClick. handleClick runs only if that advice proceeds.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.ugccontroller.fragment.ChooseContactDialogFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UgcArticleNewActivity$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final UgcArticleNewActivity activity;

    UgcArticleNewActivity$3(UgcArticleNewActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            // The click body runs through the aspect's around advice
            aspect.aroundClick(new UgcArticleNewActivity$3$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // The caught Throwable is thrown again unchanged; the generic cast in rethrow$ avoids
            // wrapping checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    static final void handleClick(UgcArticleNewActivity$3 ajc$this, View v, JoinPoint joinPoint) {
        // Cleared before dismiss, so isCloseDialog is false by the time the dialog closes.
        ajc$this.activity.isCloseDialog = false;
        ajc$this.activity.commentDialog.dismiss();
        // edtComment is read from commentDialog after dismiss, so the fragment gets the field of
        // the dialog that was just closed. The cast throws ClassCastException when mContext is not
        // an AppCompatActivity.
        ChooseContactDialogFragment.show((AppCompatActivity) ajc$this.activity.mContext, 0, ajc$this.activity.commentDialog.edtComment);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UgcArticleNewActivity.java", UgcArticleNewActivity$3.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity$3", "android.view.View", "v", "", "void"), 400);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // This runs after onClickStaticPart's null initializer, so the value built here stays.
        ajc$preClinit();
    }
}
