/*
 * Static factory for the default parts a request config can use: a fixed-size worker pool with its
 * own thread factory, a FileUploader and a DefaultParser.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import evraTix.stlDiskCo.rankSynCompatible.net.loader.upload.UploadHandler;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.upload.FileUploader;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.result.ResultFactory;

public class ExecutorFactory {

    private static NamedThreadFactory createThreadFactory(int threadPriority) {
        return new NamedThreadFactory(threadPriority);
    }

    public static ExecutorService createExecutor(int nThreads, int priority) {
        LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<Runnable>();
        NamedThreadFactory factory = createThreadFactory(priority);
        // Core and maximum sizes are equal, so the pool holds nThreads threads; the 30 ms
        // keep-alive only affects threads beyond the core count, of which there are none, and
        // extra work waits in the unbounded deque.
        return new ThreadPoolExecutor(nThreads, nThreads, 30L, TimeUnit.MILLISECONDS, queue, factory);
    }

    public static UploadHandler createUploader() {
        return new FileUploader();
    }

    public static ResultFactory createParser() {
        return new DefaultParser();
    }
}
