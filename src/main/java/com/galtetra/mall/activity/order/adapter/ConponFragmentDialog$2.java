/*
 * Handles taps on the coupon dialog's close button. onClick builds an AspectJ join point and
 * passes a ConfirmClickClosure to AntiShakeAspect.aroundClick; the closure calls onClickBody. That
 * method dismisses the dialog, appends the sort value of every usable coupon marked available to
 * the dialog's selectedIds and posts an IdListHolder on Rx2Bus, the same steps the dialog's submit
 * button takes.
 */
package com.galtetra.mall.activity.order.adapter;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.mall.holder.IdListHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConponFragmentDialog$2 implements View.OnClickListener {

    /**
     * Built once in the static initializer, so it exists before any onClick call.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    /**
     * The dialog whose lists and selectedIds the click reads and writes.
     */
    final ConponFragmentDialog dialog;

    static final void onClickBody(ConponFragmentDialog$2 listener, View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
        boolean hasSelection = false;
        for (int i = 0; i < listener.dialog.usableCoupons.size(); i++) {
            if (listener.dialog.usableCoupons.get(i).available) {
                // 添加到缓存的selectIds 列表
                listener.dialog.selectedIds.add(listener.dialog.usableCoupons.get(i).sort);
            }
        }
        if (listener.dialog.selectedIds.size() != 0) {
            hasSelection = true;
        }
        // hasSelection is true only when at least one sort value was collected.
        IdListHolder idListHolder = new IdListHolder(listener.dialog.selectedIds, hasSelection);
        // 发送已选择的优惠券的id集合
        Rx2Bus.getInstance().post(idListHolder);
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ConponFragmentDialog.java", ConponFragmentDialog$2.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.mall.activity.order.adapter.ConponFragmentDialog$2", "android.view.View", "v", "", "void"), 137);
    }

    ConponFragmentDialog$2(ConponFragmentDialog dialog) {
        this.dialog = dialog;
    }

    static {
        initStaticPart();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            // The element order must match the casts in ConfirmClickClosure.run.
            Object[] state = {this, v, joinPoint};
            aspect.aroundClick(new ConfirmClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // sneakyThrow rethrows any Throwable unchanged, checked ones included, without a
            // throws clause on onClick.
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
