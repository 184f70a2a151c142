/*
 * Lifecycle events that ListenerFragment and V4ListenerFragment forward to a listener, each after
 * the fragment's own super call.
 */
package com.galtetra.daddylabbaselibrary.guide.lifecycle;

public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
