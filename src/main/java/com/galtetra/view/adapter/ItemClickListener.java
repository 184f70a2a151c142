/*
 * Handles a click on one bound row by packing itself, the clicked view and a join point into an
 * ItemClickClosure and passing that to AntiShakeAspect.aroundClick. If the advice runs the
 * closure, onClickBody forwards the row to the adapter's OnItemClickListener. The static
 * join-point part is built once when the class loads, before any onClick. After the advice
 * returns, the click goes to SensorsDataAutoTrackHelper.
 */
package com.galtetra.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for one bound row; the click is handed to AntiShakeAspect as an around closure, then
 * reported for tracking.
 */
class ItemClickListener implements View.OnClickListener {
    final TypeAdapter adapter;
    final RecyclerView.ViewHolder viewHolder;
    /**
     * Fixed when the row is bound, so a click reports the position from that bind.
     */
    final int position;

    ItemClickListener(TypeAdapter adapter, RecyclerView.ViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    /**
     * Ignores v and the join point and reports the holder's itemView with the stored position, so
     * the adapter's mOnItemClickListener must be set before a click gets here.
     */
    static final void onClickBody(ItemClickListener itemClickListener, View v, JoinPoint proceedingJoinPoint) {
        itemClickListener.adapter.mOnItemClickListener.onClick(itemClickListener.viewHolder.itemView,itemClickListener.position);
    }
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private static void initJoinPoints(){
        Factory factory = new Factory("TypeAdapter.java",ItemClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.galtetra.view.adapter.TypeAdapter$2", "android.view.View", "v", "", "void"), 114);
    }
    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        try {
            /** aop */
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this,v);
            AntiShakeAspect manager = AntiShakeAspect.aspectOf();
            // Slot order must match the casts in ItemClickClosure.run: listener, then view, then
            // join point.
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = v;
            state[2] = joinPoint;
            ItemClickClosure closure = new ItemClickClosure(state);
            // closure flags for the around advice
            manager.aroundClick(closure.linkClosureAndJoinPoint(69648));
            // Reached only if aroundClick returns normally.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so the throw only satisfies the compiler, and the
            // original throwable leaves onClick unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
