/*
 * Handles taps on the add-photo tile of RightChooseAdapter. Each click goes to
 * AntiShakeAspect.aroundClick, wrapped in an AddPhotoClickClosure, and the aspect decides whether
 * onClickBody runs. The static initializer fills onClickStaticPart before any instance exists,
 * which onClick needs because it passes that value to Factory.makeJP.
 */
package com.galtetra.view.adapter;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddPhotoClickListener implements android.view.View.OnClickListener {
    final RightChooseAdapter adapter;
    final int position;

    AddPhotoClickListener(final RightChooseAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final android.view.View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect.aspectOf().aroundClick(new AddPhotoClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(AddPhotoClickListener listener, android.view.View v, JoinPoint joinPoint) {
        // Acts only while the entry at the captured position is still the placeholder string. For
        // a photo URL nothing happens; otherwise the position is handed to the adapter's
        // IImageSelect.
        if (R_mipmap_add_photo.equals(listener.adapter.imageList.get(listener.position))) {
            listener.adapter.iImageSelect.showList(listener.position);
            return;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This literal must match the one RightChooseAdapter compares against when it binds
     * placeholder tiles.
     */
    public static final String R_mipmap_add_photo = "R.mipmap.add_photo";
    private static JoinPoint.StaticPart onClickStaticPart;

    private static void initStaticParts() {
        Factory factory = new Factory("RightChooseAdapter.java", AddPhotoClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.view.adapter.RightChooseAdapter$1", "android.view.View", "v", "", "void"), 60);
    }

    static {
        initStaticParts();
    }
}
