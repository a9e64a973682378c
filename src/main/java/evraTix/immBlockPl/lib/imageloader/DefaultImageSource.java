/*
 * Supplies image bytes and bitmaps from a disk cache keyed by a hex digest of each url or path.
 * When the disk cache is enabled, loadBytes tries it first. On a miss it downloads over HTTP or
 * reads a local file, depending on whether the trimmed, lower-cased url starts with a decoded
 * prefix. Fetched bytes are decoded at the configured size and written to the disk cache, and
 * failures go to the configured listener instead of being thrown.
 */
package evraTix.immBlockPl.lib.imageloader;

import crypto.StringDecoder;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import evraTix.immBlockPl.kit.imageloader.util.BitmapDecoder;
import evraTix.immBlockPl.core.async.DiskBitmapCache;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.crypto.CryptoUtils;
import evraTix.immBlockPl.crypto.TextHelper;
import evraTix.immBlockPl.crypto.FileUtils;

public class DefaultImageSource implements BitmapSource {

    private ImageLoaderConfig config;
    private DiskBitmapCache diskCache;

    /**
     * The disk cache reads cacheDir and diskCacheSize only here, so changing those config fields
     * later does not affect this instance.
     */
    public DefaultImageSource(ImageLoaderConfig cfg, Context ctx) {
        config = cfg;
        diskCache = new DiskBitmapCache(config.cacheDir, config.diskCacheSize, ctx);
    }

    /**
     * The listener receives only the exception message, and with no listener set the error is
     * dropped.
     */
    private void notifyError(String url, Exception e) {
        BaseViewListener listener = config.listener;
        if (listener != null) {
            listener.onLoadError(url, e.getMessage());
        }
    }

    private void storeToDiskCache(String key, byte[] data) {
        if (true == config.useDiskCache) {
            // The bytes are decoded with the configured width and height, and the resulting
            // bitmap, not the raw bytes, is what gets stored.
            Bitmap bitmap = BitmapDecoder.decode(data, 0, data.length, config.width, config.height);
            String cacheKey = CryptoUtils.digestHex(key);
            diskCache.put(cacheKey, bitmap);
        }
    }

    @Override
    public Bitmap loadBitmap(String key) {
        // This uses the same digest as storeToDiskCache, so a key passed here finds what was
        // stored for that url or path.
        String cacheKey = CryptoUtils.digestHex(key);
        return diskCache.getBitmap(cacheKey);
    }

    @Override
    public byte[] loadBytes(final String url) {
        // A blank url returns null without touching the cache, network or file system.
        if (true == TextHelper.isBlank(url)) {
            return null;
        }

        byte[] data = null;

        if (true == config.useDiskCache) {
            String cacheKey = CryptoUtils.digestHex(url);
            data = diskCache.readBytes(cacheKey);
            if (data != null) {
                logDebug(url + StringDecoder.decode(
                    new byte[]{}, (byte) 77, new byte[]{}
                ));
            }
        }

        // The source is fetched only when the disk cache is disabled or has no entry for the url.
        if (data == null) {
            if (true == url.trim().toLowerCase(Locale.getDefault())
                    .startsWith(StringDecoder.decode(
                        new byte[]{}, new byte[]{}, (byte) 77
                    ))) {
                data = downloadBytes(url);
            } else {
                data = readFileBytes(url);
            }
        }

        return data;
    }

    private void logDebug(String msg) {
        Logger.logVerbose(msg);
    }

    private byte[] downloadBytes(String url) {
        HttpURLConnection conn = null;
        byte[] data = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(config.timeoutMs);
            // The read timeout is twice the connect timeout, so a timeoutMs of 5000 allows 10000
            // ms between reads.
            conn.setReadTimeout(config.timeoutMs * 2);
            conn.setRequestMethod(StringDecoder.decode(
                new byte[]{}, (byte) 77, new byte[]{}
            ));
            conn.setDoInput(true);
            conn.connect();

            data = FileUtils.readBytes(conn.getInputStream());
            storeToDiskCache(url, data);
            logDebug(url + StringDecoder.decode(
                new byte[]{}, (byte) 77, new byte[]{}
            ));

        } catch (Exception e) {
            // Any exception goes to the listener instead of propagating, and the connection is
            // still closed in finally.
            notifyError(url, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return data;
    }

    private byte[] readFileBytes(String url) {
        FileInputStream fis = null;
        byte[] data = null;
        try {
            // The url string is used directly as a file system path.
            fis = new FileInputStream(url);
            data = FileUtils.readBytes(fis);
            storeToDiskCache(url, data);
            logDebug(url + StringDecoder.decode(
                new byte[]{}, new byte[]{}, (byte) 77
            ));
        } catch (FileNotFoundException e) {
            notifyError(url, e);
        } finally {
            FileUtils.closeQuietly(fis);
        }
        return data;
    }
}
