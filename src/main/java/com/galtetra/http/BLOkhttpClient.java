/*
 * Wraps an OkHttpClient and groups the calls it creates by the text of their request tag, so
 * cancel can stop every call made with one tag at once. newCall records each call, putInMap keeps
 * the per-tag list, and both putInMap and cancel are synchronized on this instance.
 */
package com.galtetra.http;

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

    private SoftReference<Map<String, List<Call>>> calls = new SoftReference<Map<String, List<Call>>>(callMap);

    BLOkhttpClient(OkHttpClient client) {
        this.client = client;
    }

    public synchronized void cancel(String url) {
        Map<String, List<Call>> map = calls.get();
        // The map is reached through the soft reference, and if that is empty nothing is cancelled
        // or removed.
        List<Call> infos = (map == null ? null : map.get(url));
        if (infos != null && infos.size() > 0) {
            for (Call call : infos) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }

        }
        // The tag's list is dropped after cancelling, so a later call with the same tag starts a
        // fresh list.
        if (map != null) {
            map.remove(url);
        }
    }

    public OkHttpClient client() {
        return client;
    }

    public Call newCall(Request request) {
        Call call = client.newCall(request);
        Object tag = request.tag();
        if (tag != null && !(tag instanceof Request)) { // 不处理request转过来的
            if (!TextUtils.isEmpty(tag.toString())) {
                putInMap(tag.toString(), call);
            }
        }
        return call;
    }

    synchronized void putInMap(String key, Call call) {
        List<Call> infos = null;
        if (callMap.containsKey(key)) {
            infos = callMap.get(key);
        }
        if (infos == null) {
            infos = new ArrayList<>();
            callMap.put(key, infos);
        }
        // The same Call is recorded only once, even if it is passed again.
        if (!infos.contains(call)) {
            infos.add(call);
        }
    }
}
