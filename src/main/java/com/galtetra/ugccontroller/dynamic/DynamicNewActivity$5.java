/*
 * Switches from the comment dialog to a contact picker on click. onClick builds a join point and
 * passes a closure to AntiShakeAspect.aroundClick. onClick_aroundBody0, reached only through that
 * closure, clears isCloseDialog, dismisses commentDialog and shows ChooseContactDialogFragment
 * over the activity.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.ugccontroller.fragment.ChooseContactDialogFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicNewActivity$5 implements View.OnClickListener {

	/**
	 * Set once by the static block, which runs after this null initializer because static
	 * initializers execute in textual order.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	final DynamicNewActivity activity;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("DynamicNewActivity.java", DynamicNewActivity$5.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.dynamic.DynamicNewActivity$5", "android.view.View",
				"v", "", "void"), 486);
	}

	DynamicNewActivity$5(DynamicNewActivity dynamicNewActivity) {
		this.activity = dynamicNewActivity;
	}

	static final void onClick_aroundBody0(DynamicNewActivity$5 listener, View v, JoinPoint joinPoint) {
		listener.activity.isCloseDialog = false;
		listener.activity.commentDialog.dismiss();
		// The dismissed dialog's edtComment is handed to the picker. mContext must be an
		// AppCompatActivity, or the cast throws.
		ChooseContactDialogFragment.show((AppCompatActivity) listener.activity.mContext, 0, listener.activity.commentDialog.edtComment);
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
			AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
			Object[] args = {this, v, joinPoint};
			aspect.aroundClick(new DynamicNewActivity$5$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
