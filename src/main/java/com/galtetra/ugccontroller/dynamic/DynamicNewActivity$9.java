/*
 * Removes the attached image from the reply dialog. After AntiShakeAspect's around advice,
 * onClick_aroundBody0 empties the activity's imgPath and hides replyDialog's rlImage.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicNewActivity$9 implements View.OnClickListener {

	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	final DynamicNewActivity activity;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("DynamicNewActivity.java", DynamicNewActivity$9.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.dynamic.DynamicNewActivity$9", "android.view.View",
				"v", "", "void"), 517);
	}

	DynamicNewActivity$9(DynamicNewActivity dynamicNewActivity) {
		this.activity = dynamicNewActivity;
	}

	static final void onClick_aroundBody0(DynamicNewActivity$9 listener, View v, JoinPoint joinPoint) {
		listener.activity.imgPath = "";
		// View.GONE also frees rlImage's layout space. imgPath is shared with the comment dialog's
		// handler, which resets it the same way.
		listener.activity.replyDialog.rlImage.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
			AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
			Object[] args = {this, v, joinPoint};
			aspect.aroundClick(new DynamicNewActivity$9$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	/**
	 * The unchecked cast rethrows the original Throwable unchanged, checked or not. The declared
	 * return value is never produced.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
