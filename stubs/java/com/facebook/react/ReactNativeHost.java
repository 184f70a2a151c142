// Stand-in for React Native's ReactNativeHost, which the served React Native (0.20.1) does not have yet: the
// application's holder of one ReactInstanceManager, built on first use from the host's packages with the served
// ReactInstanceManager.Builder. The JavaScript runtime itself is native: on the JVM its loader fails here.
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
            reactInstanceManager = builder.build();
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
