/*
 * Fragment that relays its onStart, onStop, onDestroyView and onDestroy to a LifecycleListener,
 * always after the super call, and logs start and destroy.
 */
package com.galtetra.daddylabbaselibrary.guide.lifecycle;

import androidx.fragment.app.Fragment;

import com.galtetra.daddylabbaselibrary.guide.util.GuideLogger;

public class ListenerFragment extends Fragment {

    /**
     * Package-private, so only code in this package can attach it; while it is null, each callback
     * runs only the fragment's own lifecycle.
     */
    LifecycleListener listener;

    /**
     * The public no-argument constructor lets the framework recreate the fragment; a recreated
     * instance starts with a null listener.
     */
    public ListenerFragment() {
    }



    @Override
    public void onStart() {
        super.onStart();
        GuideLogger.info("onStart: ");
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            listener.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GuideLogger.info("onDestroy: ");
        if (listener != null) {
            listener.onDestroy();
        }
    }
}
