package evraTix.immBlockPl.lib.imageloader;

import android.graphics.Bitmap;

/**
 * Options of the image loader: caches, size, placeholder and listener.
 */
public class ImageLoaderConfig {
    /** memory cache size in KB: an eighth of the heap */
    public int memoryCacheSizeKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
    public BaseViewListener listener;
    public Bitmap loadingBitmap;
    public boolean usePlaceholder;
    public boolean useMemoryCache = true;
    public boolean useDiskCache = true;
    public int width;
    public int height;
    public String cacheDir = "imageCache";
    public long diskCacheSize = 16 * 1024 * 1024;
    public int timeoutMs = 10000;
}
