// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer / videocontroller; not served, only 3.3.7 under another package is).
// Reports the device orientation, at most every 300 ms.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationHelper extends OrientationEventListener {

    private long mLastTime;
    private OnOrientationChangeListener mOnOrientationChangeListener;

    public OrientationHelper(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        long now = System.currentTimeMillis();
        if (now - mLastTime < 300) {
            return;
        }
        mLastTime = now;
        if (mOnOrientationChangeListener != null) {
            mOnOrientationChangeListener.onOrientationChanged(orientation);
        }
    }

    public void setOnOrientationChangeListener(OnOrientationChangeListener listener) {
        mOnOrientationChangeListener = listener;
    }

    public interface OnOrientationChangeListener {
        void onOrientationChanged(int orientation);
    }
}
