/*
 * Routes the quantity increase button's clicks through the AntiShakeAspect. onClick builds a
 * runtime JoinPoint from a static part that is created once when the class loads. It wraps the
 * listener, view and join point in a ClickJoinPointClosure and hands it to the aspect's
 * aroundClick. The quantity changes only if the aspect calls the closure's run, which in turn
 * calls onIncreaseClick. The listener reads and writes the owning SkuSelectDialog's binding and
 * selectedSku.
 */
package com.galtetra.mall.activity.gooddetail;

import android.text.TextUtils;
import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QuantityIncreaseListener implements View.OnClickListener {
    final SkuSelectDialog dialog;

    QuantityIncreaseListener(SkuSelectDialog dialog1) {
        dialog = dialog1;
    }


    private static JoinPoint.StaticPart joinPoint = null;

    static {
        // The static part has to exist before any click, because makeJP in onClick builds every
        // runtime join point from it.
        initStaticPart();
    }

    @Override
    public void onClick(View v) {
        /*使用JoinPoint手动接管click*/
        try {
            // The field is named through the class because the local joinPoint hides it.
            JoinPoint joinPoint = Factory.makeJP(QuantityIncreaseListener.joinPoint, this, this, v);
            AntiShakeAspect antiShakeAspect = AntiShakeAspect.aspectOf();
            antiShakeAspect.aroundClick(new ClickJoinPointClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any checked or unchecked throwable from the aspect is rethrown unchanged, because
            // onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * AOP方法
     */
    static final void onIncreaseClick(QuantityIncreaseListener mQuantityIncreaseListener, View v, JoinPoint joinPoint) {
        // Empty text or no chosen SKU leaves the quantity unchanged. Otherwise the quantity goes
        // up by one only while it is below the stock. For example, with stock 5 the text "4"
        // becomes "5", and updateQuantityButtons(5) then disables increase.
        String text = mQuantityIncreaseListener.dialog.binding.quantityInput.getText().toString();
        if (TextUtils.isEmpty(text))
            return;
        if (mQuantityIncreaseListener.dialog.selectedSku == null)
            return;
        int qty = Integer.parseInt(text);
        if (qty < mQuantityIncreaseListener.dialog.selectedSku.getStockQuantity()) {
            qty += 1;
            String num = String.valueOf(qty);
            mQuantityIncreaseListener.dialog.binding.quantityInput.setText(num);
            mQuantityIncreaseListener.dialog.binding.quantityInput.setSelection(num.length());
            mQuantityIncreaseListener.dialog.updateQuantityButtons(qty);
        }
    }


    private static void initStaticPart() {
        Factory factory = new Factory("ProductSkuDialog.java", QuantityIncreaseListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.mall.activity.gooddetail.ProductSkuDialog$1", "android.view.View", "v", "", "void"), 116);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
