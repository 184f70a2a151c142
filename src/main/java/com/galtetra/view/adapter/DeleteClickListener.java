/*
 * Handles taps on a photo tile's delete icon in RightChooseAdapter. Each click goes to
 * AntiShakeAspect.aroundClick, wrapped in a DeleteClickClosure, and the aspect decides whether
 * onClickBody runs. The static initializer fills onClickStaticPart, which onClick passes to
 * Factory.makeJP.
 */
package com.galtetra.view.adapter;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DeleteClickListener implements android.view.View.OnClickListener {
    final RightChooseAdapter adapter;
    final int position;

    DeleteClickListener(final RightChooseAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final android.view.View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect.aspectOf().aroundClick(new DeleteClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void  onClickBody(DeleteClickListener listener, android.view.View v, JoinPoint joinPoint){
        // Removes the entry at the position captured at bind time and then refreshes the whole
        // list. Visible tiles rebind with their current indices and get fresh listeners.
        listener.adapter.imageList.remove(listener.position);
        listener.adapter.notifyDataSetChanged();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart onClickStaticPart;

    private static void initStaticParts() {
      Factory factory = new Factory("RightChooseAdapter.java", DeleteClickListener.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.view.adapter.RightChooseAdapter$2", "android.view.View", "v", "", "void"), 72);
    }

    static {
      initStaticParts();
    }
}
