/*
 * Delivers a progress value to a Target's update when run. The value is fixed at construction, so
 * if the worker advances before run executes, the target still receives the older number.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

import evraTix.stlDiskCo.rankSynCompatible.elsah.view.target.Target;

class TargetProgressRunnable implements Runnable {
    final DownloadWorker task;
    final Target listener;
    final int progress;

    TargetProgressRunnable(DownloadWorker task, Target listener, int progress) {
        this.task = task;
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.update(progress);
    }
}
