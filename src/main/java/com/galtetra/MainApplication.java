package com.galtetra;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;

import java.util.Arrays;
import java.util.List;

/**
 * All startup work comes from BaseApplication.onCreate. The React Native screens share the one
 * instance manager of this application's host.
 */
public class MainApplication extends BaseApplication {

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new MainReactPackage());
        }
    };

    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }
}
