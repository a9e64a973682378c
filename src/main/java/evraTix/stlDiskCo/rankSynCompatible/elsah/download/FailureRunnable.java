/*
 * Carries one failure together with its callback, worker, code and message so that
 * CallbackDispatcher can post it. Running it calls the callback's onError on whatever thread
 * executes the Runnable.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

import evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners.FileListener;

/**
 * 文件下载失败后回调到主线程
 *
 */
class FailureRunnable implements Runnable {

    final FileListener listener;
    final DownloadWorker request;
    final CallbackDispatcher owner;
    final int code;
    final String message;

    FailureRunnable(CallbackDispatcher owner, FileListener listener, DownloadWorker request, int code, String message) {
        this.owner = owner;
        this.listener = listener;
        this.request = request;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        listener.onError(request, code, message);
    }
}
