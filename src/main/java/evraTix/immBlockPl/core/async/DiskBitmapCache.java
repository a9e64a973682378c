/*
 * Caches bitmaps as compressed files in a directory taken from FileUtils.getExternalDir, keyed by
 * paths that callers supply. buildFilePath forms each file name from a cache key, based on the
 * package hash, followed by the URL-encoded path. An access-ordered map of path to file name
 * drives least-recently-used eviction. put, readBytes, getBitmap and contains register files they
 * find on disk through addEntry, and they and clear all run under the map's lock, so entryCount
 * and totalSize change only there. The Context from the latest constructor call is kept statically
 * for buildFilePath.
 */
package evraTix.immBlockPl.core.async;

import crypto.StringDecoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import evraTix.immBlockPl.crypto.FileUtils;
import evraTix.immBlockPl.crypto.Logger;

@SuppressLint("NamingConventionWarning")
public final class DiskBitmapCache
{
    private static final int BUFFER_SIZE = 8 * 1024;
    private static final float LOAD_FACTOR = 0.75f;
    /**
     * evictEntries deletes at most this many files per call, so the cache can stay over its limits
     * until later puts.
     */
    private static final int MAX_EVICTIONS_PER_PASS = 4;
    private static final int LINKED_MAP_INITIAL_CAPACITY = 32;

    /**
     * Shared by all instances and overwritten by each constructor, so file names depend on the
     * most recent Context passed in.
     */
    static Context context;

    private static final String uniqueNameSuffix = StringDecoder.decode(
        new byte[] {  },
        new byte[] {  },
        (byte)-34);

    private static final String LOG_TAG = StringDecoder.decode(
        new byte[] {  },
        new byte[] {  },
        (byte)-34);

    /**
     * Byte limit compared with totalSize during eviction; the shorter constructor passes 16 * 1024
     * * 1024 = 16,777,216.
     */
    private final long maxSize;
    private final int maxEntries = 8 * 1024;
    private final File cacheDir;
    private int compressQuality = 70;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int entryCount = 0;
    /**
     * Running sum of the file lengths added by addEntry, minus the lengths removed by
     * evictEntries; clear resets it to zero.
     */
    private int totalSize = 0;

    private static final FilenameFilter cacheFileFilter = new CacheFileFilter();

    /**
     * The true access-order flag makes get and put move an entry to the end, so the iterator's
     * first entry is the least recently used one, which evictEntries removes.
     */
    private final Map<String, String> lruEntries = Collections
        .synchronizedMap(new LinkedHashMap<String, String>(LINKED_MAP_INITIAL_CAPACITY, LOAD_FACTOR,
            true));

    public DiskBitmapCache(String uniqueName, Context context)
    {
        this(uniqueName, 16 * 1024 * 1024, context);
    }

    public DiskBitmapCache(String uniqueName, long maxSize, Context context)
    {
        cacheDir = FileUtils.getExternalDir(uniqueName);

        this.maxSize = maxSize;
        DiskBitmapCache.context = context;
    }

    static String buildCacheKey(Context context, String path)
    {
        // Without a Context, the key is the first five characters of a random UUID, so keys from
        // separate calls almost never match.
        if (null == context)
        {
            Logger.logError(LOG_TAG, StringDecoder.decode((byte)-34, new byte[] {  },
                new byte[] {  }));

            return UUID.randomUUID().toString().substring(0, 5);
        }

        // Digests the path joined with the package-name digest; if getPackageHash fails it returns
        // an empty string, and the digest then covers the path alone.
        String hash = digestHex(path + getPackageHash(context));

        // digestHex returns an empty string when hashing fails, and a random five-character key is
        // used instead.
        hash = TextUtils.isEmpty(hash) ? UUID.randomUUID().toString().substring(0, 5) : hash;

        return hash + StringDecoder.decode(
            new byte[] {  },
            new byte[] {  },
            (byte)-34);
    }

    public static String digestHex(String string)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(
                new byte[] {  },
                new byte[] {  },
                (byte)-34));

            // getBytes uses the platform default charset.
            digest.update(string.getBytes());

            byte[] digestBytes = digest.digest();

            StringBuilder hexString = new StringBuilder();

            for (byte b : digestBytes)
            {
                // Masking with 0xFF gives a value from 0 to 255, and single digits are
                // zero-padded, so each byte becomes two characters: byte -1 becomes ff and byte 10
                // becomes 0a.
                String hex = Integer.toHexString(0xFF & b);

                if (hex.length() == 1)
                    hexString.append('0');

                hexString.append(hex);
            }

            return hexString.toString();
        }
        catch (Exception e)
        {
            Logger.logError(LOG_TAG, e.getMessage());

            return "";
        }
    }

    private void evictEntries()
    {
        int numEvictions = 0;

        while (numEvictions < MAX_EVICTIONS_PER_PASS && (entryCount > maxEntries || totalSize > maxSize))
        {
            Map.Entry<String, String> eldest = lruEntries.entrySet().iterator().next();

            File victim = new File(eldest.getValue());

            // The length is read before the delete, because a deleted file reports length 0.
            long length = victim.length();

            lruEntries.remove(eldest.getKey());

            victim.delete();

            // entryCount is re-read from the map rather than decremented, so it always equals the
            // map's size.
            entryCount = lruEntries.size();
            totalSize = (int) (totalSize - length);

            numEvictions += 1;
        }

    }

    private static boolean isStorageRemovable()
    {
        return Environment.isExternalStorageRemovable();
    }

    public static File getDiskCacheDir(Context context, String uniqueName)
    {

        // External storage is chosen when its state matches the decoded constant or when it is not
        // removable; otherwise the app's internal cache directory is used.
        boolean externalStorageAvailable = Environment
            .getExternalStorageState()
            .equals(
                StringDecoder.decode((byte)-34, new byte[] {  },
                    new byte[] {  })) || !isStorageRemovable();

        String cachePath = externalStorageAvailable ? getExternalCacheDir(context).getPath()
            : context.getCacheDir().getPath();

        return new File(cachePath + File.separator + uniqueName);
    }

    private static File getExternalCacheDir(Context context)
    {
        return context.getExternalCacheDir();
    }

    private boolean writeBitmap(Bitmap bitmap, String outputFileName)
        throws IOException, FileNotFoundException
    {
        if (null == bitmap)
        {
            return false;
        }

        BufferedOutputStream out = null;

        try
        {
            // Creates or truncates the file; the finally block closes the stream whether compress
            // succeeds, returns false or throws.
            out = new BufferedOutputStream(new FileOutputStream(outputFileName), BUFFER_SIZE);

            // A false result makes put skip addEntry, so nothing is counted for that file.
            return bitmap.compress(compressFormat, compressQuality, out);

        }
        finally
        {
            FileUtils.closeQuietly(out);
        }
    }

    public static String getPackageHash(Context context)
    {
        try
        {
            return digestHex(context.getPackageName());
        }
        catch (Exception e)
        {
            Logger.logError(LOG_TAG, e.getMessage());

            return "";
        }
    }

    public static String buildFilePath(File dir, String path)
    {
        try
        {
            // Joins the directory, the cache key built from the shared Context and
            // uniqueNameSuffix, and the path with a decoded substring removed, URL-encoded under a
            // decoded charset name.
            return dir.getAbsolutePath()
                + File.separator
                + buildCacheKey(context, uniqueNameSuffix)
                + URLEncoder.encode(path.replace(StringDecoder.decode(new byte[] {  },
                    (byte)-34, new byte[] {  }), ""), StringDecoder.decode(
                    new byte[] {  },
                    new byte[] {  },
                    (byte)-34));
        }
        catch (UnsupportedEncodingException e)
        {
            // Reached only if the decoded charset name is not supported.
            return null;
        }
    }

    public byte[] readBytes(String path)
    {
        synchronized (lruEntries)
        {
            byte[] bytes;

            // With access order, get also counts as a use and moves the entry to the most recent
            // end.
            String existingFile = lruEntries.get(path);
            FileInputStream is = null;

            if (existingFile != null)
            {
                try
                {
                    is = new FileInputStream(existingFile);
                }
                catch (FileNotFoundException e)
                {
                    // Ignore error; the stream stays null.
                }

                // If opening failed, a null stream is passed to FileUtils.readBytes.
                bytes = FileUtils.readBytes(is);
            }
            else
            {
                // A file already on disk but not in the map is registered, then read.
                String file = buildFilePath(cacheDir, path);

                if (true == new File(file).exists())
                {
                    addEntry(path, file);

                    try
                    {
                        is = new FileInputStream(file);
                    }
                    catch (FileNotFoundException e)
                    {
                        // Ignore error; the stream stays null.
                    }

                    bytes = FileUtils.readBytes(is);
                }
                else
                    bytes = null;
            }

            // is is still null when no file existed or opening failed.
            FileUtils.closeQuietly(is);

            return bytes;
        }
    }

    public void setCompressOptions(Bitmap.CompressFormat compressFormat, int quality)
    {
        this.compressFormat = compressFormat;
        // Affects only later writes; files already written keep their format and quality.
        this.compressQuality = quality;
    }

    public void put(String path, Bitmap bitmap)
    {
        synchronized (lruEntries)
        {
            // An existing entry leaves the path as it is, so a new bitmap for the same path is not
            // written.
            String existingFile = lruEntries.get(path);

            if (existingFile == null)
            {
                try
                {
                    String file = buildFilePath(cacheDir, path);

                    if (true == writeBitmap(bitmap, file))
                    {
                        addEntry(path, file);
                        // Eviction runs only here, after the new file has been counted.
                        evictEntries();
                    }
                }
                catch (IOException e)
                {
                    // Ignore write failures; the bitmap is simply not cached.
                }
            }
        }
    }

    public void clear()
    {
        synchronized (lruEntries)
        {
            // Only files accepted by CacheFileFilter are deleted, but the map and both counters
            // are reset regardless.
            clearDirectory(cacheDir);
            lruEntries.clear();
            entryCount = 0;
            totalSize = 0;
        }
    }

    public Bitmap getBitmap(String path)
    {
        synchronized (lruEntries)
        {
            String existingFile = lruEntries.get(path);
            Bitmap bitmap;

            if (null == existingFile)
            {
                String file = buildFilePath(cacheDir, path);

                if (true == new File(file).exists())
                {
                    addEntry(path, file);

                    // decodeFile returns null if the file cannot be decoded.
                    return BitmapFactory.decodeFile(file);
                }
                else
                    return null;
            }
            else
                bitmap = BitmapFactory.decodeFile(existingFile);

            return bitmap;
        }
    }

    private static void clearDirectory(File directory)
    {
        File[] files = directory.listFiles(cacheFileFilter);

        if (files != null)
        {
            for (int i = 0; i < files.length; i++)
            {
                files[i].delete();
            }
        }
    }

    public boolean contains(String path)
    {
        synchronized (lruEntries)
        {
            // A key found in the map counts as a hit without checking that its file still exists.
            if (true == lruEntries.containsKey(path))
                return true;

            String file = buildFilePath(cacheDir, path);

            if (true == new File(file).exists())
            {
                addEntry(path, file);
                return true;
            }
            else
                return false;
        }
    }

    /**
     * Returns where the file would be, whether or not it exists, and leaves the map unchanged.
     */
    public String getFilePath(String path)
    {
        return buildFilePath(cacheDir, path);
    }

    /**
     * Works on getDiskCacheDir rather than on an instance's cacheDir, and changes no instance's
     * map or counters.
     */
    public static void clearCache(Context context, String uniqueName)
    {
        File cacheDir = getDiskCacheDir(context, uniqueName);
        clearDirectory(cacheDir);
    }


    /**
     * Callers invoke it only for paths not yet in the map, so each file's length is added once.
     */
    private void addEntry(String key, String filename)
    {
        lruEntries.put(key, filename);
        entryCount = lruEntries.size();

        // For put the length is read after writeBitmap has closed the stream, so the full written
        // size is counted.
        totalSize = (int) (totalSize + (new File(filename)).length());
    }
}
