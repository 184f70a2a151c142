/*
 * Handles taps on the dialog's close button by sending each click through AntiShakeAspect around
 * advice rather than dismissing directly. A static join-point description is built once at class
 * load. onClick packs the listener, view and a fresh join point into a closure, and the advice
 * decides whether onClickAroundBody runs.
 */
package com.galtetra.view.bill;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart onClickStaticPart;
   final NiftyDialogBuilder dialog;

    
   static {
      // This must run before any click, since onClick reads onClickStaticPart.
      initJoinPoints();
   }

    CloseClickListener(NiftyDialogBuilder dialog) {
      this.dialog = dialog;
   }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            // 重点部分，启动aspectj
            AntiShakeAspect aspectInstance=AntiShakeAspect.aspectOf();
            aspectInstance.aroundClick(new CloseClickAjcClosure(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice pass through unwrapped, because the cast in
            // rethrow is erased at runtime.
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows a throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    
   private static void initJoinPoints() {
      Factory factory = new Factory("NiftyDialogBuilder.java", CloseClickListener.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.view.bill.NiftyDialogBuilder$3", "android.view.View", "v", "", "void"), 211);
   }

    
   static final void onClickAroundBody(CloseClickListener listener, View view, JoinPoint joinPoint) {
      // Both isCancelable setters on the dialog set this flag, so a non-cancelable dialog ignores
      // the close button.
      if (listener.dialog.isCancelable) {
         listener.dialog.dismiss();
      }

   }
}
