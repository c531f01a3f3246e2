/*
 * Keeps named in-memory caches in one process-wide map. getInstance creates a cache the first time
 * a name is used. put and get wrap each value with an expiry time, which get checks only when the
 * value is read, so expired entries still count toward the LRU limit until then.
 */
package com.landaria.echatsdk.core.utils;

import android.util.LruCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Named in-memory LRU caches whose entries expire after a given number of seconds.
 */
public final class CacheMemoryUtils {

    private static final Map<String, CacheMemoryUtils> CACHE_MAP = new HashMap<>();

    private final LruCache<String, CacheValue> mMemoryCache;

    private CacheMemoryUtils(int maxCount) {
        mMemoryCache = new LruCache<>(maxCount);
    }

    public static CacheMemoryUtils getInstance(String cacheKey, int maxCount) {
        // Locking the map keeps two callers from creating two caches for one name. A later call
        // with a different maxCount gets the existing cache, which keeps its first size.
        synchronized (CACHE_MAP) {
            CacheMemoryUtils cache = CACHE_MAP.get(cacheKey);
            if (cache == null) {
                cache = new CacheMemoryUtils(maxCount);
                CACHE_MAP.put(cacheKey, cache);
            }
            return cache;
        }
    }

    /**
     * Keeps the value for saveTime seconds; a negative time keeps it until it is evicted.
     */
    public void put(String key, Object value, int saveTime) {
        if (value == null) {
            return;
        }
        // Example: saveTime 60 at time T gives a due time of T+60000 ms, and -1 marks no expiry.
        // Null values are dropped earlier because LruCache rejects them.
        long dueTime = saveTime < 0 ? -1 : System.currentTimeMillis() + saveTime * 1000L;
        mMemoryCache.put(key, new CacheValue(dueTime, value));
    }

    public Object get(String key) {
        CacheValue val = mMemoryCache.get(key);
        if (val == null) {
            return null;
        }
        // An entry is still returned at exactly its due time. Once past it, the entry is removed
        // and null is returned.
        if (val.dueTime == -1 || val.dueTime >= System.currentTimeMillis()) {
            return val.value;
        }
        mMemoryCache.remove(key);
        return null;
    }

    private static final class CacheValue {
        final long dueTime;
        final Object value;

        CacheValue(long dueTime, Object value) {
            this.dueTime = dueTime;
            this.value = value;
        }
    }
}
