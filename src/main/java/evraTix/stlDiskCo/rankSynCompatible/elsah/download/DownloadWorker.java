/*
 * Runs one download: builds an OkHttp request tagged with the key plus the URL's hash, executes it
 * through HttpCore, streams the body into the request's file in 1 KB chunks, and reports byte
 * progress and the outcome through the request's listeners. Progress is also mirrored in fields
 * that attachTarget reads to give a newly bound target its current percent. notifyProgress updates
 * the target only while it is not cleared and is still tagged with this worker's key. After an
 * HTTP success, an HTTP failure or an I/O error, the current target's tag is removed.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

import crypto.StringDecoder;

import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import evraTix.immBlockPl.crypto.FileUtils;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.http.HttpCore;
import evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners.FileListener;
import evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners.ProgressListener;
import evraTix.stlDiskCo.rankSynCompatible.elsah.view.target.Target;

public class DownloadWorker implements Runnable {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, (byte) 58, new byte[]{});

    private DownloadTask request;
    private FileListener callback;
    private ProgressListener progressListener;
    private DownloadManager manager;
    /**
     * Volatile because attachTarget may replace it from another thread while run is reading it.
     */
    private volatile Target target;
    private boolean isSync = false;
    /**
     * Copies of run's progress, read by attachTarget to compute a starting percent; both stay 0
     * until the first chunk arrives.
     */
    private long downloadedBytes;
    private long totalBytes;


    public DownloadWorker(DownloadTask request, DownloadManager manager, Target target) {
        this.request = request;
        this.callback = request.getListener();
        this.progressListener = request.getProgressListener();
        this.manager = manager;
        this.target = target;
    }

    private boolean isTargetCleared(Target target) {
        return target.isCleared();
    }

    private boolean isStale(Target target) {
        String newKey = manager.getTag(target);
        // The target is stale when the manager's tag for its view no longer equals this request's
        // key, for example after the view was bound to another download. A removed tag gives null,
        // which also counts as stale.
        return !this.request.getKey().equals(newKey);
    }

    private String buildRequestTag(DownloadTask request) {
        // For example, key "a" and a URL whose hash is 42 give "a42".
        return request.getKey() + request.getUrl().hashCode();
    }

    public void notifyProgress(int percent) {
        Target currentTarget = this.target;
        if (currentTarget == null || isTargetCleared(currentTarget) || isStale(currentTarget))
            return;

        currentTarget.update(percent);
    }

    public void setSync(boolean b) {
        isSync = b;
    }

    public boolean isSync() {
        return isSync;
    }

    public DownloadTask getRequest() {
        return request;
    }

    public void attachTarget(Target newTarget, Handler handler) {
        this.target = newTarget;
        if (newTarget != null) {
            // With no known length the divisor is Integer.MAX_VALUE, so the percent rounds to 0.
            // With a known length, 512 of 2048 bytes gives 25.
            long total = totalBytes == 0 ? Integer.MAX_VALUE : totalBytes;
            int percent = (int) ((downloadedBytes / (float) total) * 100);
            // Posted so the target is touched on the handler's thread, which is the main looper
            // when called from the manager.
            handler.post(new TargetProgressRunnable(this, newTarget, percent));
        }
    }

    @Override
    public void run() {
        Request okReq;
        try {
            okReq = new Request.Builder().url(
                    request.getUrl()).tag(buildRequestTag(request)).build();
        } catch (Exception e) {
            // A malformed URL makes Request.Builder throw here, before any network I/O, and the
            // failure is reported as requestError.
            Logger.logError(LOG_TAG, e.getMessage());
            if (callback != null) {
                callback.onError(this, DownloadFlags.requestError, e.getMessage());
            }
            return;
        }

        InputStream input = null;
        FileOutputStream output = null;
        try {
            Response response = HttpCore.execute(okReq);
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                // These locals shadow the fields, and each chunk writes them back so attachTarget
                // sees recent values. OkHttp returns -1 here when the server sends no length.
                long totalBytes = body.contentLength();

                input = body.byteStream();
                output = new FileOutputStream(request.getFile());

                byte[] buffer = new byte[1024];
                long downloadedBytes = 0;
                int count;

                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    downloadedBytes += count;
                    this.downloadedBytes = downloadedBytes;
                    this.totalBytes = totalBytes;

                    if (progressListener != null) {
                        progressListener.onProgress(this, downloadedBytes, totalBytes);
                    }
                }

                // Both streams are closed before onFileReady, so the listener gets a fully
                // written, closed file.
                input.close();
                output.close();
                if (callback != null) {
                    callback.onFileReady(this, request.getFile());
                }
            } else {
                // A non-2xx response is closed without reading its body and reported as httpError
                // with the response's string form.
                response.close();
                if (callback != null) {
                    callback.onError(this, DownloadFlags.httpError, response.toString());
                }
            }
        } catch (IOException e) {
            Logger.logError(LOG_TAG, e.getMessage());
            // Closed here because an exception skips the close calls on the success path.
            FileUtils.closeQuietly(input);
            FileUtils.closeQuietly(output);
            if (callback != null) {
                callback.onError(this, DownloadFlags.ioError, e.getMessage());
            }
        }

        // The volatile field is read once, so a concurrent attachTarget can't swap it between the
        // null check and removeTag. Once the tag is removed, notifyProgress for that view sees it
        // as stale.
        Target currentTarget = this.target;
        if (currentTarget != null) {
            manager.removeTag(currentTarget);
        }
    }
}
