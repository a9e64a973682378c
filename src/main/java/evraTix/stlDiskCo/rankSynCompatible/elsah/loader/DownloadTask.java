package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import crypto.StringDecoder;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.upload.UploadHandler;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.result.Result;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.result.ResultFactory;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.imageprocess.ImageProcessor;
import evraTix.stlDiskCo.rankSynCompatible.elsah.view.target.Target;
import evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback.ByteProgressCallback;

public class DownloadTask implements Runnable {
    private final static String TAG = StringDecoder.decode(new byte[]{}, (byte)105, new byte[]{});
    private Handler handler;
    private RequestConfig config;

    volatile boolean cancelled;
    volatile Target callback;
    TaskInfo info;
    int progress = 0;
    private boolean synchronous = false;
    private ByteProgressCallback progressListener;
    private TaskManager manager;

    public DownloadTask(TaskManager manager, TaskInfo info, Target callback, Handler handler) {
        progressListener = new ProgressReporter(this);
        this.manager = manager;
        this.config = manager.getConfig();
        this.info = info;
        this.callback = callback;
        this.handler = handler;
    }

    private void postOrRun(Runnable run, Handler handler) {
        if (handler != null) {
            handler.post(run);
        } else {
            if (synchronous){
                run.run();
            } else {
                this.handler.post(run);
            }
        }
    }

    final void notifyProgress(long total, long current, int progress) {
        if (info.getCallback() != null || callback != null) {
            postOrRun(new ProgressRunnable(this, total, current, progress), handler);
        }
    }

    final void releaseCallback(Target callback) {
        if (callback == null) {
            return;
        }
        if (!isCallbackFinished(callback)) {
            if (!isCallbackStale(callback)) {
                manager.removeMessage(callback);
            }
        } else {
            manager.removeMessage(callback);
        }
    }

    final boolean isCallbackFinished(Target callback) {
        return callback.isCleared();
    }

    final boolean isCallbackStale(Target callback) {
        String cbTag = manager.getMessage(callback);
        String taskTag = info.getTag();
        return !taskTag.equals(cbTag);
    }

    private void removeFromManager() {
        manager.removeTask(this);
    }

    private void succeed(Result result) {
        removeFromManager();
        postOrRun(new SuccessRunnable(this, result), null);
    }

    private void fail(int code, String message) {
        removeFromManager();
        postOrRun(new FailRunnable(this, code, message), null);
    }

    @Override
    public void run() {
        if (checkCancelled()) {
            return;
        }

        DispatcherOptions provider = info.getProvider();
        if (provider != null) {
            ImageProcessor imageProcessor = provider.getImageProcessor();
            if (imageProcessor != null) {
                String url = imageProcessor.process(info.getUrl());
                info.setResolvedUrl(url);
            }
        }

        String content = null;
        UploadHandler uploader = config.getHandler();
        try {
            content = uploader.upload(info, progressListener);
            if (checkCancelled()) {
                return;
            }

            // parse errors are reported here; anything thrown while reporting falls through to the outer handlers
            try {
                ResultFactory parser = provider != null ? provider.getResultFactory() : null;
                parser = parser != null ? parser : config.getResultFactory();
                Result result = parser.create(content);
                if (checkCancelled()) {
                    return;
                }
                if (result.isSuccess()) {
                    succeed(result);
                } else {
                    fail(ErrorCodes.ERROR_PARSE, result.getError());
                }
            } catch (Exception e) {
                Logger.logError(TAG, e.getMessage());
                fail(ErrorCodes.ERROR_PROCESS, e.getMessage());
            }
        } catch (IOException e) {
            Logger.logError(TAG, e.getMessage());
            fail(ErrorCodes.ERROR_IO, e.getMessage());
        } catch (Exception e) {
            fail(ErrorCodes.ERROR_UNKNOWN, e.getMessage());
        }
    }

    private boolean checkCancelled() {
        if (cancelled) {
            fail(ErrorCodes.ERROR_CANCELLED, null);
            return true;
        }
        return false;
    }

    public TaskInfo getInfo() {
        return info;
    }

    public void setSynchronous(boolean synchronous) {
        this.synchronous = synchronous;
    }

    public void setCallback(Target callback) {
        this.callback = callback;
        if (callback != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback.update(progress);
            } else {
                handler.post(new ProgressDispatcher(this, callback));
            }
        }
    }

    public void cancel() {
        this.cancelled = true;
        UploadHandler uploader = config.getHandler();
        uploader.clearCache(this.info);
    }
}
