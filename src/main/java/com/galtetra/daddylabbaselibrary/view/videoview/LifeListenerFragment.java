/*
 * Fragment that relays its onStart, onResume, onStop and onDestroy to a single settable
 * LifeCycleListener. Each call is made after the superclass method. While no listener is set, the
 * events are simply ignored.
 */
package com.galtetra.daddylabbaselibrary.view.videoview;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class LifeListenerFragment extends Fragment {
    private LifeCycleListener listener;

    /**
     * A public no-argument constructor lets the framework recreate the fragment, for example after
     * a configuration change.
     */
    public LifeListenerFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * This replaces any earlier listener, since only one is held. Passing null stops forwarding.
     */
    public void setListener(LifeCycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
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
    public void onResume() {
        super.onResume();
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.onDestroy();
        }
    }
}
