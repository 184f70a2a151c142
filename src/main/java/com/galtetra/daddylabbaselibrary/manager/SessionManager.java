package com.galtetra.daddylabbaselibrary.manager;

import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;

/**
 * Opens the shop's H5 pages in the web page screen.
 */
public class SessionManager {

    /**
     * tag names the page for the web screen (for example "mallh5").
     */
    public static void openPage(String tag, String url) {
        UgcRouterProxy.goWebView(tag, url);
    }
}
