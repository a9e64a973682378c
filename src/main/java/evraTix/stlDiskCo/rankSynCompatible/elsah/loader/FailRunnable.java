package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import evraTix.stlDiskCo.rankSynCompatible.elsah.view.target.Target;

/**
 * Reports a failure to the listener and releases the target.
 */
class FailRunnable implements Runnable {
    final DownloadTask task;
    final int code;
    final String message;

    FailRunnable(DownloadTask task, int code, String message) {
        this.task = task;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (task.info.getListener() != null) {
            if (this.task.cancelled) {
                // a cancelled task reports ERROR_CANCELLED without a message
                task.info.getListener().onFailure(this.task.info,
                        ErrorCodes.ERROR_CANCELLED, null);

            } else {
                task.info.getListener().onFailure(this.task.info, code, message);
            }
        }

        Target target = this.task.target;
        task.releaseTarget(target);

    }
}
