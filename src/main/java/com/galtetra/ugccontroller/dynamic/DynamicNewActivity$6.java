/*
 * Removes the attached image from the comment dialog. The click passes through AntiShakeAspect's
 * around advice, then onClick_aroundBody0 hides rlImage and resets the activity's imgPath.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicNewActivity$6 implements View.OnClickListener {

	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	final DynamicNewActivity activity;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("DynamicNewActivity.java", DynamicNewActivity$6.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.dynamic.DynamicNewActivity$6", "android.view.View",
				"v", "", "void"), 494);
	}

	DynamicNewActivity$6(DynamicNewActivity dynamicNewActivity) {
		this.activity = dynamicNewActivity;
	}

	static final void onClick_aroundBody0(DynamicNewActivity$6 listener, View v, JoinPoint joinPoint) {
		listener.activity.commentDialog.rlImage.setVisibility(View.GONE);
		// View.GONE also frees rlImage's layout space. imgPath becomes the empty string rather
		// than null, so later reads of it get a non-null value.
		listener.activity.imgPath = "";
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
			AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
			Object[] args = {this, v, joinPoint};
			aspect.aroundClick(new DynamicNewActivity$6$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	/**
	 * Erasure makes the cast to T unchecked, so the caught Throwable, checked or not, is thrown
	 * unchanged. The RuntimeException return type only lets callers write throw rethrow$(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
