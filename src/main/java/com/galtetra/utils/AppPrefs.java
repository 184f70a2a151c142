package com.galtetra.utils;

import com.galtetra.daddylabbaselibrary.utils.CacheManager;

/**
 * The app's persistent settings (TOKEN, GUEST_TOKEN, UID...) without a context: the "GalteTra"
 * preferences, read and written through CacheManager's persistent store, so values put here are
 * the ones AppUtils.getToken, PrefsHelper and the base library's screens see.
 */
public class AppPrefs {

    private static final AppPrefs INSTANCE = new AppPrefs();

    public static AppPrefs getInstance() {
        return INSTANCE;
    }

    private AppPrefs() {
    }

    /**
     * The stored value, or null when the key was never put or has been removed.
     */
    public Object get(String key) {
        return CacheManager.getInstance().getPersistent(key);
    }

    /**
     * A null value stores nothing.
     */
    public void put(String key, Object value) {
        CacheManager.getInstance().putPersistent(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void remove(String key) {
        CacheManager.getInstance().removePersistent(key);
    }
}
