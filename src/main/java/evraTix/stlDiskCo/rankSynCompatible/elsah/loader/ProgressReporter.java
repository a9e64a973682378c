/*
 * Turns the uploader's byte counts into a percentage for its DownloadTask, sending at most one
 * report per 100 ms except when progress reaches 100.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback.ByteProgressCallback;

/**
 * 进度汇报处理器
 */
class ProgressReporter implements ByteProgressCallback {
    final DownloadTask task;
    long lastReportTime;

    ProgressReporter(DownloadTask task) {
        this.task = task;
        this.lastReportTime = 0;
    }

    @Override
    public void onByteProgress(long written, long total) {
        if (task.cancelled) {
            return;
        }
        // Truncated percentage: 512 of 2048 bytes gives 25.
        int progress = (int) ((written / (float) total) * 100);
        long curTime = System.currentTimeMillis();
        // lastReportTime starts at 0, so the first callback always reports.
        if (curTime - lastReportTime > 100 || progress >= 100) {
            lastReportTime = curTime;
            task.notifyProgress(total, written, progress);
        }
        task.progress = progress;
    }
}
