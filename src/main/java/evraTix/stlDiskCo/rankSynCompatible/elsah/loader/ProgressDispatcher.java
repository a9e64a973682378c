package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import evraTix.stlDiskCo.rankSynCompatible.elsah.view.target.Target;

/**
 * 进度调度器
 */
class ProgressDispatcher implements Runnable {
    final DownloadTask task;
    final Target callback;

    ProgressDispatcher(DownloadTask task, Target callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.update(task.progress);
    }
}
