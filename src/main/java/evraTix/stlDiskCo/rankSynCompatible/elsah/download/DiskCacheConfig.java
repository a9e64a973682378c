/*
 * Holds finished download settings copied once from a DiskCacheConfigBuilder and exposes them
 * read-only. The static helper chooses the directory. It uses the app's external files under the
 * downloads folder when both the storage state check and the permission check pass, and otherwise
 * the app's internal cache directory.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

import crypto.StringDecoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.Executor;

public class DiskCacheConfig {

    private final File directory;
    private final Executor executor;
    private final boolean customExecutor;
    private final Context context;
    private static final String TAG = "";
     static String getTag() {
        return TAG;
    }

    private static boolean hasStoragePermission(Context context) {
        // Returns true only when the decoded permission is granted to the caller or this process.
        int perm = context.checkCallingOrSelfPermission(StringDecoder.decode(new byte[]{}, (byte) 55, new byte[]{}));
        return perm == PackageManager.PERMISSION_GRANTED;
    }


    //优先存储到外部存储卡中，在没有SD卡时存储到内存中
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        // Both the state match and the permission must hold; otherwise cacheDir stays null and the
        // fallback below applies.
        if (StringDecoder.decodeString(new byte[]{}, new byte[]{}, (byte) 55).equals(Environment.getExternalStorageState()) && hasStoragePermission(context)) {
                cacheDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), uniqueName);
        }
        // Falls back when no external directory was chosen, or when it is missing and cannot be
        // created; an existing directory is kept as is.
        if (cacheDir == null || (!cacheDir.exists() && !cacheDir.mkdirs())) {

            cacheDir = context.getCacheDir();  //如果外存储器中的路径不被成功，则存在内存中。
        }


        return cacheDir;
    }


    public File getDirectory() {
        return directory;
    }

    public Executor getExecutor() {
        return executor;
    }

    public Context getContext() {
        return context;
    }

    public boolean isCustomExecutor() {
        return customExecutor;
    }

    DiskCacheConfig(DiskCacheConfigBuilder diskCacheConfigBuilder) {
        this.context = diskCacheConfigBuilder.context;
        this.executor = diskCacheConfigBuilder.executor;
        this.customExecutor = diskCacheConfigBuilder.customExecutor;
        this.directory = diskCacheConfigBuilder.directory;
    }


}
