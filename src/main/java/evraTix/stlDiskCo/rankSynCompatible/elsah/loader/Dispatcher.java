package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import crypto.StringDecoder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback.LoadCallback;
import evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback.ProgressCallback;
import evraTix.stlDiskCo.rankSynCompatible.elsah.view.target.Target;

/**
 * Dispatches loading of data from urls, synchronously or through the task manager.
 */
public class Dispatcher {

    private static volatile Dispatcher instance;

    private static final String LOG_TAG = StringDecoder.decodeFirst(new byte[]{}, (byte) 13,
            new byte[]{});

    private Handler handler = new Handler(Looper.getMainLooper());
    private TaskManager taskManager;
    private RequestConfig config;

    private Dispatcher() {
    }

    /**
     * Gets the Dispatcher singleton instance.
     *
     * @return dispatcher
     */
    public static Dispatcher getInstance() {
        if (instance == null) {
            synchronized (Dispatcher.class) {
                if (instance == null) {
                    instance = new Dispatcher();
                }
            }
        }

        return instance;
    }

    /**
     * Sets the config and creates the task manager for it.
     *
     * @param config executor config
     */
    public synchronized void init(RequestConfig config) {
        if (config == null) {
            throw new IllegalArgumentException(StringDecoder.decodeFirst(new byte[]{}, (byte) 13,
                    new byte[]{}));
        }

        this.config = config;
        taskManager = new TaskManager(config);
    }

    /**
     * Hides the target unless it can be attached to a task for the url.
     */
    public void attachOrHide(String url, String name, Target target) {
        if (target == null) {
            return;
        }

        if (!isCallbackAttached(url, name, target)) {
            target.setVisibility(View.GONE);

        } else {
            taskManager.putMessage(target, url);
        }
    }

    public Object loadSync(Map<String, String> headers, String url, String name, String path,
                           String mime) {
        return loadSync(headers, url, name, path, mime, (DispatcherOptions) null);
    }

    public int countTasks(String url) {
        return this.taskManager.countTasks(url);
    }

    /**
     * Load asynchronously data from url with callback
     *
     * @param url      url to load data
     * @param listener call backs
     */
    public void loadAsync(Map<String, String> headers, String url, String name, String path,
                          String mime, LoadCallback listener) {
        loadAsync(headers, url, name, path, mime, listener, (DispatcherOptions) null);
    }

    /**
     * Load synchronously data from url
     *
     * @param headers headers to load data
     * @param url     url to load data
     */
    public Object loadSync(Map<String, String> headers, String url, String name, String path,
                           String mime, DispatcherOptions options) {
        return loadSync(null, headers, url, name, path, mime, options);
    }

    /**
     * Load asynchronously data from url with callback
     *
     * @param headers  headers to load data
     * @param url      url to load data
     * @param listener call backs
     * @param options  config to load data
     */
    public void loadAsync(Map<String, String> headers, String url, String name, String path,
                          String mime, LoadCallback listener, DispatcherOptions options) {
        loadAsync(headers, url, name, path, mime, listener, null, options);
    }

    /**
     * Load synchronously data from url
     *
     * @param target  the target
     * @param headers extra header to get data
     * @param url     url to load data
     * @param options config to load data
     */
    public Object loadSync(Target target, Map<String, String> headers, String url, String name,
                           String path, String mime, DispatcherOptions options) {
        return loadSync(target, headers, url, name, path, mime, null, options);
    }

    /**
     * Load asynchronously data from url with callback
     *
     * @param target  the target
     * @param headers headers to load data
     * @param url     url to load data
     * @param options config to load data
     */
    public void loadAsync(Target target, Map<String, String> headers, String url, String name,
                          String path, String mime, LoadCallback listener,
                          DispatcherOptions options) {
        loadAsync(target, headers, url, name, path, mime, listener, null, options);
    }

    public void attachOrUpdate(String url, String name, Target target, int progress) {
        if (target == null) {
            return;
        }

        if (!isCallbackAttached(url, name, target)) {
            target.update(progress);

        } else {
            taskManager.putMessage(target, url);
        }
    }

    private boolean isCallbackAttached(String url, String path, Target target) {
        return taskManager.attachCallback(url, path, target);
    }

    /**
     * Load synchronously data from url
     *
     * @param target           the target
     * @param headers          extra header to get data
     * @param url              url to load data
     * @param progressListener listener when download progress is changed
     * @param options          config to load data
     */
    public Object loadSync(Target target, Map<String, String> headers, String url, String name,
                           String path, String mime, ProgressCallback progressListener,
                           DispatcherOptions options) {

        checkInitialized();


        if (target != null) {
            taskManager.putMessage(target, url);
        }

        ResultHolder syncHolder;
        LoadCallback loadCallback = syncHolder = new ResultHolder(this);
        TaskInfo info = createTaskInfo(headers, url, name, path, mime, loadCallback,
                progressListener,
                options);

        DownloadTask task = new DownloadTask(taskManager, info, target, handler);
        task.setSynchronous(true);
        task.run();

        Object o = syncHolder.getResult();
        return o;
    }

    private void checkInitialized() {
        if (config == null) {
            throw new IllegalStateException(StringDecoder.decodeFirst(new byte[]{}, (byte) 13,
                    new byte[]{}));
        }
    }

    private TaskInfo createTaskInfo(Map<String, String> headers, String url, String name,
                                    String path, String mime, LoadCallback loadCallback,
                                    ProgressCallback progressCallback,
                                    DispatcherOptions options) {

        TaskInfo info = new TaskInfo(headers, url, name, path, mime, loadCallback, progressCallback,
                options);


        return info;
    }

    /**
     * Load asynchronously data from url with callback
     *
     * @param headers          headers to load data
     * @param url              url to load data
     * @param listener         call backs
     * @param progressListener listener when download progress is changed
     * @param options          config to load data
     */
    public void loadAsync(Map<String, String> headers, String url, String name, String path,
                          String mime,
                          LoadCallback listener,
                          ProgressCallback progressListener,
                          DispatcherOptions options) {
        loadAsync((Target) null, headers, url, name, path, mime, listener, progressListener,
                options);
    }

    /**
     * Load asynchronously data from url with callback
     *
     * @param target           the target
     * @param headers          headers to load data
     * @param url              url to load data
     * @param listener         call backs
     * @param progressListener listener when download progress is changed
     * @param options          config to load data
     */
    public void loadAsync(Target target, Map<String, String> headers, String url, String name,
                          String path, String mime,
                          LoadCallback listener,
                          ProgressCallback progressListener,
                          DispatcherOptions options) {
        try {

            checkInitialized();


            if (target != null) {
                taskManager.putMessage(target, url);
            }

            if (isCallbackAttached(url, name, target)) {
                return;
            }

            TaskInfo info = createTaskInfo(headers, url, name, path, mime, listener,
                    progressListener,
                    options);
            DownloadTask task = new DownloadTask(taskManager, info, target, handler);
            taskManager.submit(task);

        } catch (Exception e) {
            Logger.logError(LOG_TAG, e.getMessage());
            if (listener != null) {
                listener.onFailure(null, ErrorCodes.ERROR_UNKNOWN, e.getMessage());
            }
        }
    }

}
