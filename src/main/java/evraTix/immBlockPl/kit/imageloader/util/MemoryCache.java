/*
 * Wraps an androidx LruCache whose budget is counted in KB; each bitmap costs its byte count
 * divided by 1024, at least 1. A 100x100 ARGB_8888 bitmap uses 40000 bytes and costs 39. Null keys
 * or bitmaps are ignored on put.
 */
package evraTix.immBlockPl.kit.imageloader.util;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/**
 * Bitmaps in memory, least recently used first out, sized in KB.
 */
public class MemoryCache {
    private final LruCache<String, Bitmap> cache;

    public MemoryCache(int sizeKb) {
        cache = new LruCache<String, Bitmap>(Math.max(1, sizeKb)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
    }

    public Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
