/*
 * Collects download settings and produces a DiskCacheConfig, filling in what was not set when
 * build runs. A caller may supply its own executor and directory or leave them null. Then build
 * creates an executor from the stored thread count and priority, and picks a directory through
 * DiskCacheConfig.getDiskCacheDir. Setters return the builder for chaining.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

import crypto.StringDecoder;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.elsah.loader.ExecutorFactory;

public class DiskCacheConfigBuilder {

    Context context;
    Executor executor;
    File directory;
    boolean customExecutor;



    /**
     * The default thread count with which to generate executor
     */
    public static final int DEFAULT_THREAD_COUNT = 3;

    /**
     * The default thread priority with which to generate executor
     */
    public static final int DEFAULT_PRIORITY = Thread.NORM_PRIORITY - 1;

    private int threadCount = DEFAULT_THREAD_COUNT;
    private int threadPriority = DEFAULT_PRIORITY;

    public DiskCacheConfigBuilder(Context context) {
        // Only the application context is kept, so neither the builder nor its config holds a
        // short-lived context such as an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The 'fillDefaults' method is used to populate default values.
     */
    private void fillDefaults() {

        // customExecutor becomes true only when an executor was set before build, and threadCount
        // and threadPriority are then not used.
        if (executor == null) {
            executor = ExecutorFactory.createExecutor(threadCount, threadPriority);
        } else {
            customExecutor = true;
        }

        //创建存放文件的目录
        if (directory == null) {
            directory = DiskCacheConfig.getDiskCacheDir(context, StringDecoder.decodeString(new byte[]{}, new byte[]{}, (byte) 103));
        }
    }

    /**
     * 自定义Executor
     *
     */
    public DiskCacheConfigBuilder setExecutor(Executor executor) {
        this.executor = executor;
        return this;
    }

    public DiskCacheConfigBuilder setThreadCount(int threadCount) {
        // The count is still stored when an executor is already set, but fillDefaults will not use
        // it; the call only logs.
        if (executor != null) {
            Logger.logVerbose(DiskCacheConfig.getTag(), StringDecoder.decode(new byte[]{}, (byte) 103, new byte[]{}));
        }
        this.threadCount = threadCount;
        return this;
    }

    public DiskCacheConfigBuilder setThreadPriority(int threadPriority) {
        if (executor != null) {
            Logger.logVerbose(DiskCacheConfig.getTag(), StringDecoder.decode(new byte[]{}, (byte) 103, new byte[]{}));
        }
        // Out-of-range priorities are clamped to the Thread limits, so 15 becomes 10 and 0 becomes
        // 1.
        if (threadPriority < Thread.MIN_PRIORITY) {
            this.threadPriority = Thread.MIN_PRIORITY;
        } else if (threadPriority > Thread.MAX_PRIORITY) {
            this.threadPriority = Thread.MAX_PRIORITY;
        } else {
            this.threadPriority = threadPriority;
        }
        return this;
    }

    /**
     * 自定义文件下载的路径
     *
     */
    public DiskCacheConfigBuilder setDirectory(File directory) {
        this.directory = directory;
        return this;
    }

    public DiskCacheConfig build() {
        fillDefaults();
        return new DiskCacheConfig(this);
    }
}
