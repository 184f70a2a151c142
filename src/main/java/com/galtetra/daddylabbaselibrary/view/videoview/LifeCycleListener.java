package com.galtetra.daddylabbaselibrary.view.videoview;

/**
 * Callbacks for four lifecycle events, which LifeListenerFragment forwards from its own.
 */
public interface LifeCycleListener {
    void onStart();
    void onResume();
    void onStop();
    void onDestroy();
}
