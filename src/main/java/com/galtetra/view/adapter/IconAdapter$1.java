/*
 * Click listener set on each home icon item view, holding the adapter, the holder and the bound
 * position. onClick packs itself, the view and a join point into a closure and hands it to
 * AntiShakeAspect.aroundClick, which decides whether the body runs. It then reports the click to
 * SensorsDataAutoTrackHelper. The body forwards the item view and position to the adapter's
 * mOnItemClickListener.
 */
package com.galtetra.view.adapter;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class IconAdapter$1 implements View.OnClickListener {
    /**
     * Static description of onClick's execution, built once in the static initializer before any
     * click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("IconAdapter.java", IconAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.view.adapter.IconAdapter$1", "android.view.View", "v", "", "void"), 55);
    }

    IconAdapter$1(IconAdapter iconAdapter, IconAdapter.IconViewHolder iconViewHolder, int position) {
        this.outer = iconAdapter;
        this.holder = iconViewHolder;
        this.position = position;
    }
    final IconAdapter outer;
    final IconAdapter.IconViewHolder holder;
    final int position;

    static final void onClick_aroundBody0(IconAdapter$1 listener, View view, JoinPoint joinPoint) {
        // A listener must be set on the adapter before a tap reaches this line, since a null
        // mOnItemClickListener throws NullPointerException here.
        listener.outer.mOnItemClickListener.onClick(listener.holder.itemView, listener.position);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AntiShakeAspect.aspectOf().aroundClick(new IconAdapter$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Because T is erased, the cast has no runtime effect. Any caught throwable, checked or not,
     * leaves onClick unchanged and unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
