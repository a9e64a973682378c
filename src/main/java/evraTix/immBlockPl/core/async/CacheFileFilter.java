/*
 * Filename filter that accepts names beginning with a key built by DiskBitmapCache.buildCacheKey
 * from its static context and a decoded suffix.
 */
package evraTix.immBlockPl.core.async;

import crypto.StringDecoder;

import java.io.File;
import java.io.FilenameFilter;

import evraTix.immBlockPl.crypto.Logger;

/**
 * Accepts file names that start with the key built by {@link DiskBitmapCache}.
 */
class CacheFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String filename) {
        // Logs a warning on every call, so once per file listed.
        Logger.logWarn(StringDecoder.decodeKeyFirst((byte) -43, new byte[]{},
                new byte[]{}
        ), StringDecoder.decodeKeyLast(
                new byte[]{},
                new byte[]{},
                (byte) -43
        ));
        // The key is rebuilt for each file name checked rather than kept between calls.
        String cacheKey = DiskBitmapCache.buildCacheKey(
                DiskBitmapCache.context,
                StringDecoder.decodeKeyInMiddle(
                        new byte[]{},
                        (byte) -43,
                        new byte[]{}
                ));
        return filename.startsWith(cacheKey);
    }
}
