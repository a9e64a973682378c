package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import evraTix.stlDiskCo.rankSynCompatible.net.loader.result.Result;
import evraTix.stlDiskCo.rankSynCompatible.elsah.view.target.Target;

/**
 * Reports a successful result to the listener and releases the target.
 */
class SuccessRunnable implements Runnable {

    final DownloadTask task;
    final Result result;

    SuccessRunnable(DownloadTask task, Result result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        if (task.info.getListener() != null) {
            task.info.getListener().onSuccess(this.task.info, result.value);
        }
        Target target = this.task.target;
        task.releaseTarget(target);
    }
}
