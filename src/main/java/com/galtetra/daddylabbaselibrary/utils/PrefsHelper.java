/*
 * Process-wide wrapper around a single SharedPreferences file, created lazily with double-checked
 * locking. put chooses the typed setter from the value's runtime type, stores any other object as
 * fastjson JSON text, and commits synchronously. getObject reads such text back into a class.
 * Writes to "TOKEN" and "GUEST_TOKEN" are also mirrored into CacheManager.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

public class PrefsHelper {
    private static volatile PrefsHelper instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Only the first call's context and tag choose the file; later calls with any other tag get
     * that same instance, and the volatile field makes the published instance visible across
     * threads.
     */
    public static PrefsHelper getInstance(Context context, String tag) {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper(context, tag);
                }
            }
        }

        return instance;
    }

    /**
     * The same singleton as getInstance, under the name older screens use.
     */
    public static PrefsHelper getPreference(Context context, String tag) {
        return getInstance(context, tag);
    }

    private PrefsHelper(Context context, String tag) {
        prefs = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void put(String key, Object object) {
        // For the two token keys the value is cast to String, so a non-String value throws
        // ClassCastException before anything is stored.
        if (key.equals("TOKEN")) {
            CacheManager.getInstance().put("TOKEN", (String) object);
        }
        if (key.equals("GUEST_TOKEN")) {
            CacheManager.getInstance().put("GUEST_TOKEN", (String) object);
        }
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, JSON.toJSONString(object));
        }
        // commit writes synchronously on the calling thread through the single editor that all
        // writes share.
        editor.commit();
    }

    /**
     * The runtime type of defaultObject chooses the getter, e.g. get("count", 0) reads an int and
     * returns an Integer; a null or other default reads a String with a null default, and a key
     * stored under a different type makes SharedPreferences throw ClassCastException.
     */
    public Object get(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return prefs.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return prefs.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return prefs.getLong(key, (Long) defaultObject);
        } else {
             return prefs.getString(key, null);
        }

    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * 解析对象的Object
     */
    public <T> T getObject(String key,Class<T>tClass){
        // A missing key yields "", and any fastjson parse failure is caught so the method returns
        // null instead of throwing.
        String response=prefs.getString(key,"");
        try {
            return JSON.parseObject(response,tClass);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }


    }

    /**
     * 移除key对应的value
     */
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * 删除SP文件里所有内容
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

}
