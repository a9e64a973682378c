package evraTix.immBlockPl.lib.imageloader;

import android.graphics.Bitmap;

/**
 * Where the loader gets bitmaps that are not in memory.
 */
public interface BitmapSource {
    /** the cached bitmap for the key, or null */
    Bitmap loadBitmap(String key);

    /** the image bytes for the url or file path, or null */
    byte[] loadBytes(String url);
}
