package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

import evraTix.stlDiskCo.rankSynCompatible.elsah.view.target.Target2;

class ProgressRunnable2 implements Runnable {
    final DownloadWorker task;
    final Target2 listener;
    final int progress;

    ProgressRunnable2(DownloadWorker task, Target2 listener, int progress) {
        this.task = task;
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.update(progress);
    }
}
