/*
 * Turns each byte-count update into a whole percent and posts it, with the raw counts, through the
 * registry's mainHandler. It goes to the progress listener registered for that worker, and workers
 * without one get no post.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

import evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners.ProgressListener;

class ProgressDispatcher implements ProgressListener {

    final DownloadManager registry;

    ProgressDispatcher(DownloadManager registry) {
        this.registry = registry;
    }

    @Override
    public void onProgress(DownloadWorker request, long bytesDone, long totalBytes) {
        /**
         * 文件下载进度更新需要回调到主线程中
         */
        ProgressListener listener = registry.progressListeners.get(request);
        if (listener != null) {
            // A totalBytes of 0 is treated as 1 to avoid dividing by zero; 250 of 1000 gives 0.25
            // and percent 25, while 5 bytes of total 0 give percent 500.
            float progress = (float) bytesDone / (totalBytes == 0 ? 1 : totalBytes);
            int percent = (int) (progress * 100);
            registry.mainHandler.post(new ProgressRunnable(this, request, percent, listener, bytesDone, totalBytes));
        }
    }
}
