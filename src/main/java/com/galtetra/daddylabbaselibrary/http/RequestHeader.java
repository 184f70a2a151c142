/*
 * Builds a new header map with api-version and authorization; the authorization is trimmed, so a
 * null one throws NullPointerException, while a null version is stored as is.
 */
package com.galtetra.daddylabbaselibrary.http;

import java.util.HashMap;

public class RequestHeader {

    public static HashMap<String, String> putHeader(String authorization,String version) {

        HashMap<String, String> map = new HashMap<>();
        map.put("api-version", version);
        map.put("authorization", authorization.trim());
        return map;
    }

}
