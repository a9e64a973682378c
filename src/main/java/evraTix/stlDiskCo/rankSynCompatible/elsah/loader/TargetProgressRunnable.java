/*
 * Reads task.progress when run executes rather than when it is built, so the target receives
 * whatever progress the task has reached by then.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import evraTix.stlDiskCo.rankSynCompatible.elsah.view.target.Target;

/**
 * 进度调度器
 */
class TargetProgressRunnable implements Runnable {
    final DownloadTask task;
    final Target target;

    TargetProgressRunnable(DownloadTask task, Target target) {
        this.task = task;
        this.target = target;
    }

    @Override
    public void run() {
        target.update(task.progress);
    }
}
