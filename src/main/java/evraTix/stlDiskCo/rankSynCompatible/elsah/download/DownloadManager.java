/*
 * Queues file downloads and hands each one to a DownloadWorker run on the executor from
 * DiskCacheConfig, so setConfig must be called before enqueue, attachTarget or downloadSync.
 * Requests are deduplicated by key and URL under the tasks lock. The caller's listeners are kept
 * in maps keyed by worker, while the request itself carries dispatchers built around this manager.
 * taskTags records which key each target view was last bound to, so workers can tell whether their
 * target still wants their progress. downloadSync runs a worker on the calling thread and returns
 * the file its capture listener received.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

import crypto.StringDecoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners.FileListener;
import evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners.ProgressListener;
import evraTix.stlDiskCo.rankSynCompatible.elsah.view.target.Target;

public class DownloadManager {
    /**
     * Single shared instance, created lazily by getInstance; once it exists, later calls ignore
     * their Context argument.
     */
    private static DownloadManager instance;
    private Context appContext;
    private DiskCacheConfig config;
    List<DownloadWorker> tasks = new ArrayList<>();
    /**
     * Caller-supplied completion listeners keyed by the worker they belong to, held in a
     * synchronized map so puts and lookups from different threads don't interleave.
     */
    Map<DownloadWorker, FileListener> callbacks = Collections.synchronizedMap(new HashMap<>());
    Map<DownloadWorker, ProgressListener> progressListeners = Collections.synchronizedMap(new HashMap<>());
    /**
     * Bound to the main looper; attachTarget gives it to the worker so the target's first progress
     * update is posted to the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a target's viewHash to the key of the download last bound to it; a later putTag for the
     * same view overwrites the entry, and the earlier worker then treats that target as stale.
     */
    private Map<Integer, String> taskTags = Collections.synchronizedMap(new HashMap<>());


    /**
     * Every queued DownloadTask receives these manager-bound dispatchers instead of the caller's
     * listeners, which live in the callbacks and progressListeners maps.
     */
    private FileListener defaultCallback = new CallbackDispatcher(this);
    private ProgressListener defaultProgressListener = new ProgressDispatcher(this);

    private DownloadManager(Context context) {
        // Keeps the application context rather than the passed one, so the singleton does not hold
        // on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /** 
     * تولید نام فایل یکتا 
     */
    private String generateFileName(String url) {
        // Joins the URL's hash code, a decoded constant and the current time in milliseconds, so
        // the same URL downloaded twice gets two different names.
        return url.hashCode() + StringDecoder.decode((byte) -29, new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /** 
     * ساخت مسیر فایل مقصد در پوشه مربوط به نوع دانلود 
     */
    private File getDownloadFile(String url, int downloadType) {
        // config must already be set here; enqueue guarantees this by calling checkConfig first.
        File base = config.getDirectory();
        File directory;

        // انتخاب پوشه به‌صورت کلیدی بر اساس متغیر ورودی
        if (downloadType == 0) {
            directory = new File(base.getAbsolutePath() + File.separator + StringDecoder.decode(new byte[]{}, (byte) -29, new byte[]{}));
        } else if (downloadType == 1) {
            directory = new File(base.getAbsolutePath() + File.separator + StringDecoder.decode((byte) -29, new byte[]{}, new byte[]{}));
        } else if (downloadType == 2) {
            directory = new File(base.getAbsolutePath() + File.separator + StringDecoder.decode(new byte[]{}, (byte) -29, new byte[]{}));
        } else {
            directory = base;
        }

        // The result of mkdirs is not checked; if the folder can't be made, opening the output
        // file in the worker fails and is reported as ioError.
        if (!directory.exists()) directory.mkdirs();

        String fileName = generateFileName(url);
        return new File(directory, fileName);
    }


    public synchronized void setConfig(DiskCacheConfig config) {
        // Rejecting null here means checkConfig can only fail when setConfig was never called.
        if (config == null) throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, (byte) -29, new byte[]{}));
        this.config = config;
    }

    private void checkConfig() {
        if (config == null) throw new IllegalStateException(StringDecoder.decode((byte) -29, new byte[]{}, new byte[]{}));
    }

    /**
     * A null key is treated as empty so it matches entries that enqueue stored with an empty key.
     * Callers must hold the tasks lock because this iterates the list.
     */
    private boolean isQueued(String key, String url) {
        if (key == null) key = "";
        for (DownloadWorker task : tasks) {
            DownloadTask request = task.getRequest();
            if (key.equals(request.getKey()) && url.equals(request.getUrl())) {
                return true;
            }
        }
        return false;
    }

    public void attachTarget(String key, String url, Target target) {
        checkConfig();
        // Rebinds only the first worker with the same key and URL; if none matches, the call does
        // nothing.
        synchronized (tasks) {
            if (key == null) key = "";
            for (DownloadWorker task : tasks) {
                DownloadTask request = task.getRequest();
                if (key.equals(request.getKey()) && url.equals(request.getUrl())) {
                    // The worker posts its current percent to the new target through mainHandler.
                    task.attachTarget(target, mainHandler);
                    break;
                }
            }
        }
    }

    public void enqueue(int downloadType, String key, String url, FileListener downloadListener) {
        enqueue(downloadType, key, url, downloadListener, null);
    }

    public void enqueue(int downloadType, String key, String url, FileListener downloadListener, ProgressListener progressListener) {
        enqueue(downloadType, key, url, null, downloadListener, progressListener);
    }

    public void removeTag(Target target) {
        // Targets are identified only by viewHash, so two targets with the same hash share one tag
        // entry.
        taskTags.remove(target.viewHash());
    }

    public String getTag(Target target) {
        return taskTags.get(target.viewHash());
    }

    public void putTag(Target target, String tag) {
        taskTags.put(target.viewHash(), tag);
    }

    /**
     * Full form used by the other enqueue overloads. If a worker with the same key and URL is
     * already in tasks, the call returns silently and its listeners are not registered.
     */
    public void enqueue(int downloadType, String key, String url, Target target, FileListener downloadListener, ProgressListener progressListener) {
        checkConfig();
        synchronized (tasks) {
            if (key == null) key = "";
            if (isQueued(key, url)) return;
            File file = getDownloadFile(url, downloadType);
            DownloadTask request = new DownloadTask(key, url, file, defaultCallback, defaultProgressListener);
            DownloadWorker task = new DownloadWorker(request, this, target);
            tasks.add(task);
            if (downloadListener != null) callbacks.put(task, downloadListener);
            if (progressListener != null) progressListeners.put(task, progressListener);
            // Records this key as the view's current download, which makes any earlier worker
            // bound to the same view stale.
            if (target != null) putTag(target, request.getKey());
            // Listeners and the tag are registered inside the lock before execute, so they are in
            // place before the worker can report anything.
            config.getExecutor().execute(task);
        }
    }

    public File downloadSync(File directory, String key, String url) {
        return downloadSync(directory, key, url, null);
    }

    public File downloadSync(File directory, String key, String url, ProgressListener progressListener) {
        return downloadSync(directory, key, url, null, progressListener);
    }

    public File downloadSync(File directory, String key, String url, Target target, ProgressListener progressListener) {
        checkConfig();
        // The capture listener is both the request's listener and the callbacks entry; its
        // captured file is returned once run finishes.
        FileCaptureListener captureListener = new FileCaptureListener(this);
        DownloadTask request = new DownloadTask(key, url, directory, captureListener, progressListener);
        DownloadWorker task = new DownloadWorker(request, this, target);
        // This worker is never added to tasks, so isQueued and attachTarget cannot see it.
        task.setSync(true);

        callbacks.put(task, captureListener);
        if (progressListener != null) progressListeners.put(task, progressListener);

        // Blocks the caller for the whole network transfer, so this must not be called on
        // Android's main thread.
        task.run(); // اجرای مستقیم
        return captureListener.getSavedFile();
    }

    public File downloadSync(String key, String url) {
        // Type 3 puts the generated file directly in the base cache directory, and that path is
        // used as the task's file.
        File file = getDownloadFile(url, 3);
        return downloadSync(file, key, url);
    }
}
