/*
 * Handles a click on a whole row of the single-choice popup. onClick wraps the click in a
 * RowClickClosure for AntiShakeAspect.aroundClick, and the closure's run calls onClickBody.
 * onClickBody applies the same check logic as the checkbox listener: it clears the old flag,
 * records and toggles this row, refreshes the adapter and dismisses the popup.
 */
package com.galtetra.view;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RowClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingCheckPopupWindow.java", RowClickListener.class);
        // The signature names SingCheckPopupWindow$SingleSimpleAdapter$1, so the aspect sees row
        // clicks under that identity.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.view.SingCheckPopupWindow$SingleSimpleAdapter$1", "android.view.View", "v", "", "void"), 167);
    }

    final SingCheckPopupWindow popupWindow;
    final SingCheckPopupWindow.SingleSimpleAdapter adapter;
    /**
     * Row index captured at bind time; it must be below itemChecked.size() for onClickBody's get
     * and set.
     */
    final int position;

    RowClickListener(SingCheckPopupWindow singCheckPopupWindow, SingCheckPopupWindow.SingleSimpleAdapter singleSimpleAdapter, int position) {this.popupWindow = singCheckPopupWindow;this.adapter = singleSimpleAdapter;this.position = position;}

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            // No state changes here; the click body runs only through the closure's run.
            aspect.aroundClick(new RowClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(RowClickListener listener, View view, JoinPoint joinPoint) {
        // Worked example: with checkedPosition 0, clicking row 3 sets row 0 false, then toggles
        // row 3 to true. Clicking the already-checked row clears it and toggles it back, so it
        // stays checked.
        if (listener.popupWindow.checkedPosition >= 0
                && listener.popupWindow.checkedPosition < listener.popupWindow.itemChecked.size()) {
            //把先前勾选的值记为未勾选
            listener.popupWindow.itemChecked.set(listener.popupWindow.checkedPosition, false);
        }
        //记录该勾选的位置
        listener.popupWindow.checkedPosition = listener.position;
        //设置该位置的checked的值取反
        listener.popupWindow.itemChecked.set(listener.position, !listener.popupWindow.itemChecked.get(listener.position));
        //刷新列表
        listener.adapter.notifyDataSetChanged();
        //消失弹框
        listener.popupWindow.dismiss();
    }

    // 原样抛出受检异常，无需包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
