/*
 * Keeps objects in memory under string keys in an LruCache, which evicts least recently used
 * entries once the total passes 4194304 size units. The get method returns null on a miss and
 * casts hits without a type check.
 */
package com.cyterel.efoto.data.cache;

import android.content.Context;
import android.util.LruCache;

/**
 * 对象缓存
 */

public final class ObjectCache {

    private final LruCache<String, Object> cache;

    public ObjectCache(Context context) {
        cache = new LruCache<String, Object>(1024 * 1024 * 4);// 4M
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        Object value = cache.get(key);
        if (value != null) {
            return (T) value;
        }
        return null;
    }

    public void put(String key, Object value) {
        cache.put(key, value);
    }
}
