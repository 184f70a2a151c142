/*
 * Handles a click on the comment dialog's camera control. onClick never runs the work itself: it
 * builds a join point and hands a closure to AntiShakeAspect.aroundClick, and the closure calls
 * onClick_aroundBody0. That method clears the activity's isCloseDialog flag, dismisses
 * commentDialog and opens the camera for images.
 */
package com.galtetra.ugccontroller.dynamic;

import android.app.Activity;
import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.daddylabbaselibrary.utils.CameraHelper;
import com.luck.picture.lib.config.PictureMimeType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicNewActivity$4 implements View.OnClickListener {

	/**
	 * Assigned by ajc$preClinit from the static block below. Static initializers run in textual
	 * order, so this null is written first and cannot overwrite the real value.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	final DynamicNewActivity activity;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("DynamicNewActivity.java", DynamicNewActivity$4.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.dynamic.DynamicNewActivity$4", "android.view.View",
				"v", "", "void"), 478);
	}

	DynamicNewActivity$4(DynamicNewActivity dynamicNewActivity) {
		this.activity = dynamicNewActivity;
	}

	static final void onClick_aroundBody0(DynamicNewActivity$4 listener, View v, JoinPoint joinPoint) {
		listener.activity.isCloseDialog = false;
		listener.activity.commentDialog.dismiss();
		// mContext must be an Activity at run time, or this cast throws ClassCastException.
		CameraHelper.getInstance().openCameraMode((Activity) listener.activity.mContext, 1, PictureMimeType.ofImage());
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
			AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
			Object[] args = {this, v, joinPoint};
			aspect.aroundClick(new DynamicNewActivity$4$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
