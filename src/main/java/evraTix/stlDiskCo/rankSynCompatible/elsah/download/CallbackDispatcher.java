/*
 * Receives a worker's final outcome, either an error or a finished file, and detaches that worker
 * from the registry's callback, progress and task collections. It then forwards the outcome to the
 * callback registered for it. Synchronous workers get the callback on the calling thread, and all
 * others have it posted through the registry's mainHandler.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

import java.io.File;

import evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners.FileListener;

class CallbackDispatcher implements FileListener {

    final DownloadManager registry;

    CallbackDispatcher(DownloadManager registry) {
        this.registry = registry;
    }

    @Override
    public void onError(DownloadWorker request, int code, String message) {

        // Taking the callback out of the registry ties delivery to this removal; if it was already
        // gone, nothing is delivered below.
        FileListener listener = registry.callbacks.remove(request);
        //删除进度监听
        registry.progressListeners.remove(request);

        // The task collection is guarded by its own monitor, so other code touching it must lock
        // the same object.
        synchronized (registry.tasks) {
            registry.tasks.remove(request);
        }

        if (listener != null) {
            if (request.isSync()) {
                //如果是同步，则在子线程中完成回调
                listener.onError(request, code, message);
            } else {
                registry.mainHandler.post(new FailureRunnable(this, listener, request, code, message));
            }
        }
    }

    @Override
    public void onFileReady(DownloadWorker request, File file) {

        FileListener listener = registry.callbacks.remove(request);
        //删除进度监听
        registry.progressListeners.remove(request);

        synchronized (registry.tasks) {
            //删除任务
            registry.tasks.remove(request);
        }

        if (listener != null) {
            if (request.isSync()) {
                listener.onFileReady(request, file);
            } else {
                registry.mainHandler.post(new FileReadyRunnable(this, listener, request, file));
            }
        }
    }
}
