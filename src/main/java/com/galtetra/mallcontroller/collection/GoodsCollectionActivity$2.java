/*
 * Handles clicks on the toolbar's right button, switching the collection list between browsing and
 * edit mode. A description of onClick's signature is built once when the class loads. Each click
 * packs the listener, the view and a new join point into a closure and hands it to
 * AntiShakeAspect's aroundClick advice, so the body in onClick_aroundBody0 runs only through that
 * closure. All state it touches lives in the enclosing activity.
 */
package com.galtetra.mallcontroller.collection;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.app.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Toggles edit mode from the toolbar's right button. The click is routed through AntiShakeAspect
 * before the body runs.
 */
class GoodsCollectionActivity$2 implements View.OnClickListener {
    /**
     * Shared by every instance and filled in by the static initializer before any click can
     * arrive.
     */
    private static JoinPoint.StaticPart joinPoint;
    final GoodsCollectionActivity this$0;
    

    /**
     * Describes onClick as a public void method taking one View, so each click's join point can
     * reuse this static part.
     */
    private static void createJoinPoints() {
        Factory factory = new Factory("GoodsCollectionActivity.java",
                GoodsCollectionActivity$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.galtetra.mallcontroller.collection.GoodsCollectionActivity$2",
                "android.view.View", "v", "", "void"), 108);
    }

    static final void onClick_aroundBody0(GoodsCollectionActivity$2 listener,
            View v,
            JoinPoint joinPoint) {
        // The button label doubles as the mode flag: "编辑" means not editing, and any other text
        // means editing.
        if (listener.this$0.toolbarRight.getText().equals("编辑")) {
            // Entering edit mode redraws every row and fills the count text from selectedGoods,
            // which is not cleared here.
            listener.this$0.goodsAdapter.setEditMode(true);
            listener.this$0.toolbarRight.setText("完成");
            listener.this$0.rlCancelCollectArea.setVisibility(View.VISIBLE);
            listener.this$0.goodsAdapter.notifyDataSetChanged();
            listener.this$0.tvChooseCount.setText(
                    listener.this$0.getString(R.string.select_goods_count, listener.this$0.selectedGoods.size()));
            return;
        }
        // Leaving edit mode hides the batch-cancel area and drops the selection through
        // selectAll(false).
        listener.this$0.goodsAdapter.setEditMode(false);
        listener.this$0.toolbarRight.setText("编辑");
        listener.this$0.rlCancelCollectArea.setVisibility(View.GONE);
        listener.this$0.goodsAdapter.notifyDataSetChanged();
        //切换编辑和完成的时候 全选消失 回到失选的样子
        listener.this$0.selectAll(false);

    }

    static {
        createJoinPoints();
    }

    GoodsCollectionActivity$2(GoodsCollectionActivity goodsCollectionActivity) {
        this.this$0 = goodsCollectionActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            Object[] args = new Object[]{this, v,
                    Factory.makeJP(joinPoint, this, this, v)};
            // Whether and when the body runs depends on the aspect's advice, which receives the
            // packed arguments through the closure.
            aspect.aroundClick(new JoinPointClosure(args).linkClosureAndJoinPoint(69648));
            // Reached only after the advice returns normally.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable e) {
            // Any Throwable from the advice or the tracking call propagates unchanged, checked
            // ones included.
            throw rethrow(e);
        }
    }

    // Rethrows any Throwable without wrapping it, so onClick needs no throws clause
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
