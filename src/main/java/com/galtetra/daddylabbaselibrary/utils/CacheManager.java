/*
 * Caches values in memory, weighing each entry by its serialized size in kilobytes against a
 * budget of one eighth of the VM heap. put and get store objects as they are. The Json methods
 * store fastjson strings and parse them back. The Persistent methods write to memory and to
 * PrefsHelper. Their reads try memory first and copy a prefs hit back into memory, so the next
 * read is served from the LruCache.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.text.TextUtils;
import android.util.LruCache;

import com.alibaba.fastjson.JSON;
import com.galtetra.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * One process-wide LruCache whose entries are weighed by their Java-serialized size. The
 * *Persistent methods also mirror values into the "GalteTra" prefs.
 */
public class CacheManager {
    /**
     * Capacity and entry sizes are both counted in kilobytes, because sizeOf in the constructor
     * converts serialized bytes to KB.
     */
    private LruCache<String, Object> lruCache;

    private static class SingletonHolder {
        static CacheManager instance = new CacheManager();
    }

    public static CacheManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 存放
     */
    public void put(String key, Object object) {
        // A null object is skipped rather than stored. A null key is not checked here and reaches
        // LruCache.put, which throws NullPointerException for it.
        if (object != null) lruCache.put(key, object);
    }

    /**
     * 存放JSON
     */
    public void putJson(String key, Object object) {
        if (object != null) {
            // Only the JSON text is cached, so the entry weighs as a serialized String, and
            // getJson is the way to read it back as an object.
            String objectStr = JSON.toJSONString(object);
            lruCache.put(key, objectStr);
        }
    }

    /**
     * 取出JSON
     */
    public <T> T getJson(String key, Class<T> clazz) {
        // Any cached value is turned into text with toString before parsing, so an object stored
        // by plain put is parsed from its toString output. A parse error is printed and gives
        // null, the same as a missing value or an empty key.
        if (!TextUtils.isEmpty(key) && lruCache.get(key) != null) {
            String objectStr = lruCache.get(key).toString();
            try {
                return JSON.parseObject(objectStr, clazz);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * A null or empty key returns null without touching the cache.
     */
    public Object get(String key) {
        if (!TextUtils.isEmpty(key)) {
            return lruCache.get(key);
        }
        return null;
    }

    public Object remove(String key) {
        if (!TextUtils.isEmpty(key)) {
            return lruCache.remove(key);
        }
        return null;
    }

    /**
     * Memory is written before the GalteTra prefs. A null object writes neither.
     */
    public void putPersistent(String key, Object object) {
        if (object != null) {
            CacheManager.getInstance().put(key, object);
            PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").put(key, object);
        }
    }

    public void removePersistent(String key) {
        CacheManager.getInstance().remove(key);
        PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").remove(key);
    }

    /**
     * Memory gets the JSON string while PrefsHelper gets the original object, so the two stores
     * hold different forms of the same value.
     */
    public void putJsonPersistent(String key, Object object) {
        if (object != null) {
            CacheManager.getInstance().putJson(key, object);
            PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").put(key, object);
        }
    }

    /**
     * Only memory is cleared. Values in the GalteTra prefs stay.
     */
    public void clear() {
        lruCache.evictAll();
    }

    /**
     * On a memory miss this calls PrefsHelper.get with object as its second argument. Any non-null
     * result is cached so that the next call is served from memory.
     */
    public Object getOrPutPersistent(String key, Object object) {
        Object temp = CacheManager.getInstance().get(key);
        if (temp == null) {
            temp = PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").get(key, object);
            if (temp != null) {
                CacheManager.getInstance().put(key, temp);
            }
        }
        return temp;
    }

    public Object getPersistent(String key) {
        Object temp = CacheManager.getInstance().get(key);
        if (temp == null) {
            temp = PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").get(key, null);
            if (temp != null) {
                CacheManager.getInstance().put(key, temp);
            }
        }
        return temp;
    }

    /**
     * On a miss the prefs value is read with getObject and cached as its JSON string, the same
     * form putJson uses, so the next call is answered by getJson. The final cast is unchecked.
     */
    public <T> T getJsonPersistent(String key, Class<T> clazz) {
        Object temp = CacheManager.getInstance().getJson(key, clazz);
        if (temp == null) {
            temp = PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").getObject(key, clazz);
            if (temp != null) {
                CacheManager.getInstance().put(key, JSON.toJSONString(temp));
            }
        }
        return (T) temp;
    }

    /**
     * 构造方法
     */
    private CacheManager() {
        // 获取系统分配给应用程序的最大内存(KB)
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // 给LruCache分配1/8
        int mCacheSize = maxMemory / 8;
        if (lruCache == null) {
            lruCache = new LruCache<String, Object>(mCacheSize) {
                // 每个条目的大小为序列化后的KB数(向上取整)
                @Override
                protected int sizeOf(String key, Object value) {
                    // Example: with a 256 MB heap, maxMemory is 262144 KB and the capacity is
                    // 32768 KB. A value that serializes to 1500 bytes weighs (1500 + 1023) / 1024
                    // = 2 KB, and any non-empty stream weighs at least 1 KB.
                    return (computeSize(key, value) + 1023) / 1024;
                }
            };
        }
    }

    protected int computeSize(String key, Object value) {
        return serialize(value).length;
    }


    /**
     * 序列化
     */
    private byte[] serialize(Object object) {
        //序列化后的字节数组
        byte[] bytes = null;
        //序列化的数据，要写入到bytes[]中，需要字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //将序列化的对象写入到字节输出流中
        ObjectOutputStream oos = null;
        try {
            //序列化的过程就是讲Object对象经过各种输出流最终转换成二进制流byte[]，所以可以将字节数组输出流作为参数构造一个对象输出流
            oos = new ObjectOutputStream(baos);
            //对象输出流的作用就是接收Object对象，并将Object对象交给字节数组输出流，在字节数组输出流中将Object对象转换成byte[]
            oos.writeObject(object);
            //刷新缓冲区
            oos.flush();
            // The bytes are taken only after flush, because ObjectOutputStream buffers block data
            // and anything still buffered would be missing from toByteArray.
            bytes = baos.toByteArray();
            oos.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        // Null when writing fails.
        return bytes;
    }

}
