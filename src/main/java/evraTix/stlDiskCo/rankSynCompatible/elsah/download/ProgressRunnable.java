package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

import evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners.ProgressListener;

/**
 * 进度更新回调任务到主线程
 *
 */

class ProgressRunnable implements Runnable {
    final ProgressListener listener;
    final DownloadRequest request;
    final int percent;
    final long bytesDone, totalBytes;
    final ProgressDispatcher owner;

    ProgressRunnable(ProgressDispatcher owner, DownloadRequest request, int percent, ProgressListener listener, long bytesDone, long totalBytes) {
        this.owner = owner;
        this.request = request;
        this.percent = percent;
        this.listener = listener;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        request.setProgress(percent);
        listener.onProgress(request, bytesDone, totalBytes);
    }
}
