/*
 * Static facade over LruMemoryCache: each call either targets the cache passed in or falls back to
 * a process-wide default. The default is the instance registered with setDefaultCache or, while
 * none is set, the shared default-sized instance from LruMemoryCache.getInstance(). Values put
 * through one route are therefore visible through the other whenever both resolve to the same
 * instance.
 */
package evraTix.stlDiskCo.rankSynCompatible.cache;

import androidx.annotation.NonNull;

/***
 * 默认缓存。
 * <p>
 *
 * 对{@link LruMemoryCache}封装了静态方法。
 *
 */
public final class DefaultCache {
    /**
     * Replaceable default; null means fall back to the shared instance.
     */
    private static LruMemoryCache defaultInstance;

    public static void put(@NonNull String key, Object value , @NonNull LruMemoryCache cache) {
        cache.put(key, value);
    }

    public static <T> T get(@NonNull String key, @NonNull LruMemoryCache cache) {
        return cache.get(key);
    }

    public static Object take(@NonNull String key, @NonNull LruMemoryCache cache) {
        return cache.take(key);
    }

    public static void clear(@NonNull LruMemoryCache cache) {
        cache.clear();
    }

    public static void put(@NonNull String key, Object value, int liveTime, @NonNull LruMemoryCache cache) {
        cache.put(key, value, liveTime);
    }

    public static int size(@NonNull LruMemoryCache cache) {
        return cache.size();
    }

    public static <T> T get(@NonNull String key, T defaultValue, @NonNull LruMemoryCache cache) {
        return cache.get(key, defaultValue);
    }

    public static Object take(@NonNull String key) {
        return take(key, defaultCache());
    }

    public static void clear() {
        clear(defaultCache());
    }

    public static void put(@NonNull String key, Object value) {
        put(key, value, defaultCache());
    }

    public static int size() {
        return size(defaultCache());
    }

    public static <T> T get(@NonNull String key) {
        return get(key, defaultCache());
    }

    public static <T> T get(@NonNull String key, T defaultValue) {
        return get(key, defaultValue, defaultCache());
    }

    public static void put(@NonNull String key, Object value, int liveTime) {
        put(key, value, liveTime, defaultCache());
    }

    private static LruMemoryCache defaultCache() {
        return defaultInstance == null ? LruMemoryCache.getInstance() : defaultInstance;
    }

    /**
     * Not synchronized; passing null restores the getInstance() fallback.
     */
    public static void setDefaultCache(LruMemoryCache defaultInstance) {
        DefaultCache.defaultInstance = defaultInstance;
    }
}
