/*
 * Hosts a React Native module inside a fragment. onAttach builds a ReactRootView and takes the
 * ReactInstanceManager from the application's React Native host. onCreateView returns that view,
 * and onActivityCreated starts the module named by getModuleName with getInitialProps. The work
 * therefore depends on the fragment order of attach, create view, then activity created.
 * Visibility and lifecycle events are forwarded to Sensors analytics.
 */
package com.galtetra.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galtetra.MainApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseReactFragment extends Fragment {

    private ReactRootView rootView;
    protected ReactInstanceManager reactInstanceManager;

    protected abstract String getModuleName();

    protected abstract Bundle getInitialProps();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // rootView was created in onAttach, which runs before this callback.
        rootView.startReactApplication(reactInstanceManager, getModuleName(), getInitialProps());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        rootView = new ReactRootView(activity);
        // The cast requires the application to be MainApplication. getActivity here returns the
        // activity just passed in.
        reactInstanceManager = ((MainApplication) getActivity().getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The result of super is discarded, and the view built in onAttach is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint is reported to analytics only; the React module keeps running whatever its
        // value.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }
}
