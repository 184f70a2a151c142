/*
 * Opens the reply dialog for one comment on click. The listener keeps the comment provider and the
 * comment bean it was built with. onClick routes through AntiShakeAspect.aroundClick with a
 * closure, and onClick_aroundBody0 shows CommentReplyDialogFragment.getInstance() for that bean.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.ugccontroller.fragment.CommentReplyDialogFragment;
import com.galtetra.ugcentity.DynamicCommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicNewActivity$CommentProvider$4 implements View.OnClickListener {

	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	/**
	 * The provider's context is the enclosing DynamicNewActivity instance, passed to the dialog as its
	 * host.
	 */
	final DynamicNewActivity.CommentProvider provider;
	/**
	 * The comment this listener is bound to. It is fixed at construction, so showing a different
	 * comment needs a new listener.
	 */
	final DynamicCommentEntity.DataBean.AllCommentListBean rowsBean;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("DynamicNewActivity.java", DynamicNewActivity$CommentProvider$4.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.dynamic.DynamicNewActivity$CommentProvider$4",
				"android.view.View", "v", "", "void"), 1860);
	}

	DynamicNewActivity$CommentProvider$4(DynamicNewActivity.CommentProvider commentProvider, DynamicCommentEntity.DataBean.AllCommentListBean allCommentListBean) {
		this.provider = commentProvider;
		this.rowsBean = allCommentListBean;
	}

	static final void onClick_aroundBody0(DynamicNewActivity$CommentProvider$4 listener, View v, JoinPoint joinPoint) {
		// The cast throws ClassCastException if the provider's context is not a
		// DynamicNewActivity.
		CommentReplyDialogFragment.getInstance().show((DynamicNewActivity) listener.provider.getContext(), listener.rowsBean);
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
			AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
			Object[] args = {this, v, joinPoint};
			// Keep {this, v, joinPoint} in this order, because the closure casts state[0],
			// state[1] and state[2] to exactly these types.
			aspect.aroundClick(new DynamicNewActivity$CommentProvider$4$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
