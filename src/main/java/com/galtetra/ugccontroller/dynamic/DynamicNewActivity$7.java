/*
 * Handles a click on the reply dialog's camera control. onClick wraps the work in a closure for
 * AntiShakeAspect.aroundClick. onClick_aroundBody0 clears isCloseDialog, dismisses replyDialog and
 * opens the camera for images.
 */
package com.galtetra.ugccontroller.dynamic;

import android.app.Activity;
import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.daddylabbaselibrary.utils.CameraHelper;
import com.luck.picture.lib.config.PictureMimeType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicNewActivity$7 implements View.OnClickListener {

	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	final DynamicNewActivity activity;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("DynamicNewActivity.java", DynamicNewActivity$7.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.dynamic.DynamicNewActivity$7", "android.view.View",
				"v", "", "void"), 501);
	}

	DynamicNewActivity$7(DynamicNewActivity dynamicNewActivity) {
		this.activity = dynamicNewActivity;
	}

	static final void onClick_aroundBody0(DynamicNewActivity$7 listener, View v, JoinPoint joinPoint) {
		// The flag is cleared before dismiss(), so it already reads false while the dismissal is
		// processed.
		listener.activity.isCloseDialog = false;
		listener.activity.replyDialog.dismiss();
		// mContext must be an Activity at run time, or the cast throws ClassCastException.
		CameraHelper.getInstance().openCameraMode((Activity) listener.activity.mContext, 1, PictureMimeType.ofImage());
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
			AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
			Object[] args = {this, v, joinPoint};
			// The array order {this, v, joinPoint} must match the state slots the closure casts,
			// or run fails with ClassCastException.
			aspect.aroundClick(new DynamicNewActivity$7$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
