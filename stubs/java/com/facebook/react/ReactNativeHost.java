// Stand-in for React Native's ReactNativeHost, which the served React Native (0.20.1) does not have yet: the
// application's holder of one ReactInstanceManager, built on first use from the host's packages with the served
// ReactInstanceManager.Builder. The JavaScript runtime itself is native and does not load on the JVM: there the
// host has no instance manager (null).
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {

    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            ReactInstanceManager.Builder builder = ReactInstanceManager.builder()
                    .setApplication(application)
                    .setJSMainModuleName(getJSMainModuleName())
                    .setBundleAssetName(getBundleAssetName())
                    .setUseDeveloperSupport(getUseDeveloperSupport())
                    .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);
            for (ReactPackage reactPackage : getPackages()) {
                builder.addPackage(reactPackage);
            }
            try {
                reactInstanceManager = builder.build();
            } catch (RuntimeException e) {
                // React Native's native loader needs the app's native library folder; where there is
                // none (the JVM) there is no instance manager, and the callers go on without React.
                return null;
            }
        }
        return reactInstanceManager;
    }

    protected String getJSMainModuleName() {
        return "index.android";
    }

    protected String getBundleAssetName() {
        return "index.android.bundle";
    }

    protected abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
