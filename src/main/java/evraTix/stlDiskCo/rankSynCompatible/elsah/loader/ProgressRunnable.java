package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import evraTix.stlDiskCo.rankSynCompatible.elsah.view.target.Target;

/**
 * Reports progress to the callback and the target.
 */
class ProgressRunnable implements Runnable {

    final DownloadTask task;

    final long bytesDone;
    final long bytesTotal;
    final int percent;

    ProgressRunnable(DownloadTask task, long bytesDone, long bytesTotal, int percent) {
        this.task = task;
        this.bytesDone = bytesDone;
        this.bytesTotal = bytesTotal;
        this.percent = percent;
    }

    @Override
    public void run() {

        if (task.info.getCallback() != null) {
            task.info.getCallback().onProgress(bytesDone, bytesTotal, percent);
        }

        Target target = this.task.callback;

        if (target != null && !task.isCallbackFinished(target) &&
                !task.isCallbackStale(target)) {
        /** Update load state on target reference */
            target.update(percent);
        }
    }
}
