/*
 * A single process-wide key-value store guarded by the instance lock. Values of any type go in
 * under a string key and come back typed, with a default when absent or of another type. Nothing
 * is removed, and putting a key again replaces its value.
 */
package com.telvovex.sdk.common.cache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进程内数据缓存，供各页面共享最近取得的数据.
 */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, Object> values = new HashMap<String, Object>();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        this.values.put(key, value);
    }

    public synchronized <T> void put(String key, List<T> list, Class<T> itemClass) {
        // itemClass is neither stored nor checked, and the list itself is kept, not a copy.
        this.values.put(key, list);
    }

    /**
     * Same as put(key, list, itemClass).
     */
    public <T> void putList(String key, List<T> list, Class<T> itemClass) {
        put(key, list, itemClass);
    }

    public void putInt(String key, int value) {
        put(key, Integer.valueOf(value));
    }

    /**
     * The cached value, or defaultValue when none of that class is cached.
     */
    public synchronized <T> T get(String key, Class<T> cls, T defaultValue) {
        Object value = this.values.get(key);
        return cls.isInstance(value) ? cls.cast(value) : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> getList(String key, Class<T> itemClass, List<T> defaultValue) {
        Object value = this.values.get(key);
        // Only checks that the value is a List; its items aren't checked against itemClass, so a
        // mismatch only surfaces as ClassCastException when an item is read.
        return value instanceof List ? (List<T>) value : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        // Example: a key holding the String "5" is not an Integer, so defaultValue is returned.
        return get(key, Integer.class, Integer.valueOf(defaultValue)).intValue();
    }
}
