/*
 * Wraps an OkHttpClient and records each created Call under its request tag's string form, so all
 * calls with one tag can be cancelled together. newCall registers the call through putInMap, and
 * cancel cancels and drops the whole list for a tag; both bookkeeping methods are synchronized on
 * this object.
 */
package com.galtetra.daddylabbaselibrary.http;

import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BLOkhttpClient {

    private final OkHttpClient client;
    private Map<String, List<Call>> callMap = new HashMap<>();
    /**
     * putInMap writes through the callMap field, while cancel reads the map through this reference
     * and does nothing if it returns null.
     */
    private SoftReference<Map<String, List<Call>>> calls = new SoftReference<>(callMap);


    BLOkhttpClient(OkHttpClient client) {
        this.client = client;
    }

    public Call newCall(Request request) {
        Call call = client.newCall(request);
        Object tag = request.tag();
        // Only tags that are non-null, not a Request, and have a non-empty string form are
        // recorded; other calls are created but cannot be cancelled by tag.
        if (tag != null && !(tag instanceof Request) && !TextUtils.isEmpty(tag.toString())) {
            putInMap(tag.toString(), call);
        }
        return call;
    }

    public OkHttpClient client() {
        return client;
    }


    /**
     * Calls already cancelled or null are skipped, and the tag entry is removed even when it had
     * no list, so a later cancel of the same tag finds nothing.
     */
    public synchronized void cancel(String tag) {
        Map<String, List<Call>> callMap = calls.get();
        if (callMap != null) {
            List<Call> callList = callMap.get(tag);
            if (callList != null) {
                for (Call call : callList) {
                    if (call != null) {
                        if (!call.isCanceled()) {
                            call.cancel();
                        }
                    }
                }
            }
            callMap.remove(tag);
        }
    }


    /**
     * Creates the list on first use of a tag; a call already in the list is not added twice.
     */
    synchronized void putInMap(String tag, Call call) {
        List<Call> callList = null;
        if (callMap.containsKey(tag)) {
            callList = callMap.get(tag);
        }
        if (callList == null) {
            callList = new ArrayList<>();
            callMap.put(tag, callList);
        }
        if (!callList.contains(call)) {
            callList.add(call);
        }
    }

}
