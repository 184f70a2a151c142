/*
 * Opens a reply dialog for the comment row that was clicked. A click is not handled directly:
 * onClick builds a join point and packs it with the listener and view into a closure for
 * AntiShakeAspect's aroundClick. The dialog opens only if that advice runs the closure, which
 * calls onClick_aroundBody0. Each listener holds the provider and the comment bean it was created
 * with.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.ugccontroller.fragment.CommentReplyDialogFragment;
import com.galtetra.ugcentity.DynamicCommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UgcArticleNewActivity$CommentProvider$4 implements android.view.View.OnClickListener {
    final UgcArticleNewActivity.CommentProvider this$1; // synthetic field
    /**
     * Comment bean captured when the listener is made, so each row's listener opens a dialog for
     * its own comment.
     */
    final DynamicCommentEntity.DataBean.AllCommentListBean val$rowsBean;

    UgcArticleNewActivity$CommentProvider$4(UgcArticleNewActivity.CommentProvider commentProvider, DynamicCommentEntity.DataBean.AllCommentListBean rowsBean) {
        this$1 = commentProvider;
        val$rowsBean = rowsBean;
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the anti-shake aspect's around advice
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AntiShakeAspect antiShakeAspect = AntiShakeAspect.aspectOf();
            // The order of this array must match the casts in the closure's run: index 0 listener,
            // 1 view, 2 join point.
            Object[] state = {this, v, joinPoint};
            antiShakeAspect
            .aroundClick(
            (new UgcArticleNewActivity$CommentProvider$4$AjcClosure1(state))
            .linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Throwables from the advice leave unchanged through rethrow, since onClick cannot
            // declare checked exceptions.
            throw rethrow(e);
        }
    }

    static final void onClick_aroundBody0(UgcArticleNewActivity$CommentProvider$4 _this, View v, JoinPoint jp) {
        // The provider's context is its enclosing activity, passed as the dialog's host along
        // with the clicked comment.
        CommentReplyDialogFragment.getInstance().show((UgcArticleNewActivity) _this.this$1.getContext(), _this.val$rowsBean);
    }

    /**
     * Set once by initJoinPoints in the static initializer and shared by every click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UgcArticleNewActivity.java", UgcArticleNewActivity$CommentProvider$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity$CommentProvider$4", "android.view.View", "v", "", "void"), 1796);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
