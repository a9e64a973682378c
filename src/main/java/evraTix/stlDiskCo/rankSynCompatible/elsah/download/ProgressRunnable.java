/*
 * Delivers one progress update when run. The worker is told the precomputed percent first, and
 * then the listener gets the raw byte counts, both on whatever thread runs it.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

import evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners.ProgressListener;

/**
 * 进度更新回调任务到主线程
 *
 */

class ProgressRunnable implements Runnable {
    final ProgressListener listener;
    final DownloadWorker request;
    final int percent;
    final long bytesDone, totalBytes;
    final ProgressDispatcher owner;

    ProgressRunnable(ProgressDispatcher owner, DownloadWorker request, int percent, ProgressListener listener, long bytesDone, long totalBytes) {
        this.owner = owner;
        this.request = request;
        this.percent = percent;
        this.listener = listener;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        request.notifyProgress(percent);
        listener.onProgress(request, bytesDone, totalBytes);
    }
}
