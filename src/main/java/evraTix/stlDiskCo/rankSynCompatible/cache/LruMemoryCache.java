/*
 * Keeps named, size-bounded caches of values with optional expiry, each backed by an androidx
 * LruCache of CacheEntry records. getInstance creates an instance once per name and returns that
 * same one afterwards, ignoring a different maxSize for an existing name. Expiry is checked
 * lazily: put stores an absolute millisecond deadline or -1, and get and take treat a past
 * deadline as missing.
 */
package evraTix.stlDiskCo.rankSynCompatible.cache;

import crypto.StringDecoder;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存用于对象（内存）公共容器的工具类：封装了LRU缓存算法，采用内存映射实现；
 * <p>
 *
 * 采用{@linkplain androidx.collection.LruCache 安卓 LRU 缓存算法缓存支持库}，
 * 实现了公共缓存的存取能力；
 *
 */
public final class LruMemoryCache implements TimeConstants {
    /**
     * 默认缓存最大容量
     */
    private final static int DEFAULT_MAX_SIZE = 1048576;
    /**
     * 缓存实例的名称
     */
    private final String name;
    /**
     * 缓存映射
     */
    private final LruCache<String, CacheEntry> cache;
    /**
     * 存放缓存实例的映射
     * <p>
     *
     * 按名称管理不同的公共缓存对象；
     *
     */
    private final static Map<String, LruMemoryCache> instances = new ConcurrentHashMap<>();

    /**
     * 私有构造器，实例通过 getInstance 获取
     *
     * @param name  缓存实例的名称
     * @param cache 缓存映射
     */
    private LruMemoryCache(String name, LruCache<String, CacheEntry> cache) {
        this.name = name;
        this.cache = cache;
    }

    /**
     * 通过默认参数获取缓存实例
     *
     * @return 缓存实例
     */
    public static LruMemoryCache getInstance() {
        return LruMemoryCache.getInstance(DEFAULT_MAX_SIZE);
    }

    /**
     * Names the instance by its decimal size, so getInstance(100) and getInstance("100", 100)
     * share one cache.
     */
    public static LruMemoryCache getInstance(int maxSize) {
        return LruMemoryCache.getInstance(String.valueOf(maxSize), maxSize);
    }

    /**
     * The lock-free lookup serves existing names, and the second lookup under the class lock stops
     * two threads from both creating the same name.
     */
    public static LruMemoryCache getInstance(String name, int maxSize) {
        LruMemoryCache instance = instances.get(name);
        if (instance == null) {
            synchronized (LruMemoryCache.class) {
                instance = instances.get(name);
                if (instance == null) {
                    // With LruCache's default sizeOf each entry counts as 1, so maxSize bounds the
                    // number of entries; the default 1048576 is an entry count, not bytes.
                    instance = new LruMemoryCache(name, new LruCache<>(maxSize));
                    instances.put(name, instance);
                }
            }
        }
        return instance;
    }

    /**
     * 获取缓存空间公共容器中指定键值对应的值，并删除该值
     * <p>
     *
     * 注意：当以基本数据类型取出对象数据时，基本数据类型不能返回 null
     *
     * @param key   键
     */
    public Object take(@NonNull String key) {
        // The entry is removed even when expired, so take leaves nothing behind; an expired value
        // reads as null.
        final CacheEntry entry = cache.remove(key);
        return entry == null || (entry.expiresAt != -1L && entry.expiresAt < System.currentTimeMillis()) ? null : entry.value;
    }

    /**
     * 清空缓存空间公共容器中的所有值
     */
    public void clear() {
        cache.evictAll();
    }

    /**
     * 向缓存空间公共容器设置永不过期的值
     *
     * @param key   键
     * @param value 值
     */
    public void put(@NonNull String key, Object value) {
        // -1 is the never-expires marker that get and take check.
        put(key, value, -1);
    }

    @Override
    public String toString() {
        // Returns the name, a decoded separator, then the identity-based hash code in hex.
        return name + StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -55)
                + Integer.toHexString(this.hashCode());
    }

    /**
     * Counts all stored entries, including expired ones that have not been read yet.
     */
    public int size() {
        return cache.size();
    }

    /**
     * 从公共容器缓存空间中获取指定键对应的值
     *
     * @param key          键
     * @param defaultValue 默认值，用于键无值或已过期时返回
     * @return 值或默认值
     */
    public <T> T get(@NonNull String key, T defaultValue) {
        CacheEntry entry = cache.get(key);
        if (entry == null) {
            return defaultValue;
        }
        // Expired entries are dropped only when read; a deadline equal to the current millisecond
        // still counts as live.
        if (entry.expiresAt != -1L && entry.expiresAt < System.currentTimeMillis()) {
            cache.remove(key);
            return defaultValue;
        }
        // Unchecked cast: a wrong T fails with ClassCastException where the caller uses the
        // result.
        return (T) entry.value;
    }

    /**
     * 向缓存空间公共容器设置需要保存并稍后自动销毁的值
     *
     * @param key      键
     * @param value    值
     * @param liveTime 有效时间，单位 s；小于 0 表示永不过期
     */
    public void put(@NonNull String key, Object value, int liveTime) {
        // A null value is ignored and leaves any existing entry for the key in place.
        if (value == null) {
            return;
        }
        // Multiplying by 1000L keeps the arithmetic in long range; liveTime 60 gives now + 60000,
        // and liveTime 0 expires once the clock passes the current millisecond.
        long expiresAt = liveTime < 0 ? -1L : System.currentTimeMillis() + (liveTime * 1000L);
        cache.put(key, new CacheEntry(expiresAt, value));
    }

    /**
     * 从公共容器缓存空间中获取指定键对应的值
     *
     * @param key 键
     * @return 值或 null
     */
    public <T> T get(@NonNull String key) {
        return get(key, null);
    }

}
