package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import evraTix.stlDiskCo.rankSynCompatible.elsah.view.target.Target;

/**
 * Reports progress to the callback and the target.
 */
class ProgressRunnable implements Runnable {

    final DownloadTask task;

    final long total;
    final long current;
    final int percent;

    ProgressRunnable(DownloadTask task, long total, long current, int percent) {
        this.task = task;
        this.total = total;
        this.current = current;
        this.percent = percent;
    }

    @Override
    public void run() {

        if (task.info.getProgressCallback() != null) {
            task.info.getProgressCallback().onProgress(total, current, percent);
        }

        Target target = this.task.target;

        if (target != null && !task.isTargetCleared(target) &&
                !task.isTargetStale(target)) {
        /** Update load state on target reference */
            target.update(percent);
        }
    }
}
