package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import evraTix.stlDiskCo.rankSynCompatible.elsah.view.target.Target;

/**
 * 进度调度器
 */
class ProgressDispatcher implements Runnable {
    final DownloadTask task;
    final Target target;

    ProgressDispatcher(DownloadTask task, Target target) {
        this.task = task;
        this.target = target;
    }

    @Override
    public void run() {
        target.update(task.progress);
    }
}
