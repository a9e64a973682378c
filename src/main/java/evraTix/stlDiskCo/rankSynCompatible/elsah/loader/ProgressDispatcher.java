package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import evraTix.stlDiskCo.rankSynCompatible.elsah.view.target.Target2;

/**
 * 进度调度器
 */
class ProgressDispatcher implements Runnable {
    final DownloadTask task;
    final Target2 callback;

    ProgressDispatcher(DownloadTask task, Target2 callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.update(task.progress);
    }
}
