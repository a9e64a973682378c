/*
 * Runs one upload job on a worker thread: optional image preprocessing of the file path, then the
 * upload through the configured UploadHandler with byte progress fed to a ProgressReporter, then
 * parsing the response into a Result. Cancellation checks and each upload or parse outcome end in
 * succeed or fail. Both first drop the task from its TaskManager and then deliver a
 * SuccessRunnable or FailRunnable through postOrRun. The cancelled flag and the target are
 * volatile because cancel and setTarget are called from other threads while run works.
 */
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
    volatile Target target;
    TaskInfo info;
    /**
     * Latest percentage written by ProgressReporter on every byte callback, whether reported or
     * not; setTarget replays it to a newly attached target.
     */
    int progress = 0;
    private boolean synchronous = false;
    private ByteProgressCallback progressListener;
    private TaskManager manager;

    public DownloadTask(TaskManager manager, TaskInfo info, Target target, Handler handler) {
        progressListener = new ProgressReporter(this);
        this.manager = manager;
        this.config = manager.getConfig();
        this.info = info;
        this.target = target;
        this.handler = handler;
    }

    /**
     * Picks the delivery thread: an explicit handler wins. With none, synchronous mode runs the
     * callback inline on the calling thread, otherwise it goes to this task's own handler. succeed
     * and fail pass null, so only they honour synchronous mode.
     */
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

    /**
     * Skips building a runnable when nobody listens; it always posts to the task's handler, even
     * in synchronous mode, because it passes this.handler.
     */
    final void notifyProgress(long total, long current, int progress) {
        if (info.getProgressCallback() != null || target != null) {
            postOrRun(new ProgressRunnable(this, total, current, progress), handler);
        }
    }

    /**
     * Drops the target's tag unless the target is still live but now tagged for another task; a
     * cleared target always loses its tag.
     */
    final void releaseTarget(Target target) {
        if (target == null) {
            return;
        }
        if (!isTargetCleared(target)) {
            if (!isTargetStale(target)) {
                manager.removeTag(target);
            }
        } else {
            manager.removeTag(target);
        }
    }

    final boolean isTargetCleared(Target target) {
        return target.isCleared();
    }

    /**
     * Counts as stale when the manager holds a different tag for this target's view, or none at
     * all, since equals with a null argument gives false.
     */
    final boolean isTargetStale(Target target) {
        String targetTag = manager.getTag(target);
        String taskTag = info.getTag();
        return !taskTag.equals(targetTag);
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
        // Checked before any work, so a task cancelled while still queued fails with
        // ERROR_CANCELLED without uploading.
        if (checkCancelled()) {
            return;
        }

        DispatcherOptions options = info.getOptions();
        if (options != null) {
            ImageProcessor imageProcessor = options.getImageProcessor();
            if (imageProcessor != null) {
                // Runs outside the try, so an exception thrown here escapes run rather than ending
                // in fail, and removeTask is not called for this task.
                String filePath = imageProcessor.process(info.getFilePath());
                info.setResolvedFilePath(filePath);
            }
        }

        String content = null;
        UploadHandler uploader = config.getHandler();
        try {
            // Blocks until the upload returns; an IOException maps to ERROR_IO and any other
            // exception to ERROR_UNKNOWN.
            content = uploader.upload(info, progressListener);
            if (checkCancelled()) {
                return;
            }

            // parse errors are reported here; anything thrown while reporting falls through to the outer handlers
            try {
                ResultFactory parser = options != null ? options.getResultFactory() : null;
                // A result factory in the task's options takes precedence over the one in the
                // config.
                parser = parser != null ? parser : config.getResultFactory();
                Result result = parser.create(content);
                // A cancel that arrives during parsing still ends in ERROR_CANCELLED, never in
                // success.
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
                // Receives any exception from create, from the Result methods or from succeed and
                // fail themselves, and reports it as ERROR_PROCESS.
                fail(ErrorCodes.ERROR_PROCESS, e.getMessage());
            }
        } catch (IOException e) {
            Logger.logError(TAG, e.getMessage());
            fail(ErrorCodes.ERROR_IO, e.getMessage());
        } catch (Exception e) {
            fail(ErrorCodes.ERROR_UNKNOWN, e.getMessage());
        }
    }

    /**
     * Reports cancellation through fail, so a cancelled task is still removed from the manager and
     * its listener gets ERROR_CANCELLED.
     */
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

    /**
     * Replays the last known progress to the new target at once, calling update directly on the
     * main thread and posting it through the handler from any other thread.
     */
    public void setTarget(Target target) {
        this.target = target;
        if (target != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                target.update(progress);
            } else {
                handler.post(new TargetProgressRunnable(this, target));
            }
        }
    }

    /**
     * Sets the flag before asking the uploader to stop, so once upload returns the following
     * checkCancelled reports ERROR_CANCELLED instead of parsing.
     */
    public void cancel() {
        this.cancelled = true;
        UploadHandler uploader = config.getHandler();
        uploader.cancel(this.info);
    }
}
