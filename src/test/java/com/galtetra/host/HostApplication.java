package com.galtetra.host;

import com.galtetra.MainApplication;

import apiserver.ApiServer;

/**
 * The application as the host runs it (robolectric.properties): the app's own MainApplication, started
 * after the host's setting is made. The API stand-in (stubs/server) is started once per JVM and its
 * state reset to the seed for each application, that is each test; then the app's own
 * Constants.initServerUrls() and initUrls() run, and every host field of both Constants classes is
 * pointed at the stand-in (Api.pointHosts).
 */
public class HostApplication extends MainApplication {

    @Override
    public void onCreate() {
        ApiServer server = ApiServer.shared();
        server.state.reset();
        Api.pointHosts(server.root());
        super.onCreate();
    }
}
