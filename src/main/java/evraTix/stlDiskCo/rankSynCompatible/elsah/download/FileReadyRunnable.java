/*
 * Carries one finished download, with its callback, worker and file, so CallbackDispatcher can
 * post it. Running it calls the callback's onFileReady with that worker and file on the executing
 * thread.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

import java.io.File;

import evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners.FileListener;

/**
 * 用于文件下载完成后回调到主线程的|FileCallback|接口
 *
 */
class FileReadyRunnable implements Runnable {

    final FileListener listener;
    final File file;
    final DownloadWorker request;
    final CallbackDispatcher owner;

    FileReadyRunnable(CallbackDispatcher owner, FileListener listener, DownloadWorker request, File file) {
        this.owner = owner;
        this.listener = listener;
        this.request = request;
        this.file = file;
    }

    @Override
    public void run() {
        listener.onFileReady(request, file);
    }
}
