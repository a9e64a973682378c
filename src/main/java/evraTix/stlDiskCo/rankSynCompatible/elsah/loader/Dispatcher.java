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
     * Hides the target unless it can be attached to a task for the tag and file.
     */
    public void attachOrHide(String tag, String filePath, Target target) {
        if (target == null) {
            return;
        }

        if (!isTargetAttached(tag, filePath, target)) {
            target.setVisibility(View.GONE);

        } else {
            taskManager.putTag(target, tag);
        }
    }

    public Object loadSync(Map<String, String> formFields, String tag, String filePath, String mediaType,
                           String uploadUrl) {
        return loadSync(formFields, tag, filePath, mediaType, uploadUrl, null);
    }

    public int countTasks(String mediaType) {
        return this.taskManager.countTasks(mediaType);
    }

    /**
     * Load asynchronously data from url with callback
     *
     * @param tag      tag of the task
     * @param listener call backs
     */
    public void loadAsync(Map<String, String> formFields, String tag, String filePath, String mediaType,
                          String uploadUrl, LoadCallback listener) {
        loadAsync(formFields, tag, filePath, mediaType, uploadUrl, listener, null);
    }

    /**
     * Load synchronously data from url
     *
     * @param formFields form fields sent with the file
     * @param tag     tag of the task
     */
    public Object loadSync(Map<String, String> formFields, String tag, String filePath, String mediaType,
                           String uploadUrl, DispatcherOptions options) {
        return loadSync(null, formFields, tag, filePath, mediaType, uploadUrl, options);
    }

    /**
     * Load asynchronously data from url with callback
     *
     * @param formFields  form fields sent with the file
     * @param tag      tag of the task
     * @param listener call backs
     * @param options  config to load data
     */
    public void loadAsync(Map<String, String> formFields, String tag, String filePath, String mediaType,
                          String uploadUrl, LoadCallback listener, DispatcherOptions options) {
        loadAsync(formFields, tag, filePath, mediaType, uploadUrl, listener, null, options);
    }

    /**
     * Load synchronously data from url
     *
     * @param target  the target
     * @param formFields form fields sent with the file
     * @param tag     tag of the task
     * @param options config to load data
     */
    public Object loadSync(Target target, Map<String, String> formFields, String tag, String filePath,
                           String mediaType, String uploadUrl, DispatcherOptions options) {
        return loadSync(target, formFields, tag, filePath, mediaType, uploadUrl, null, options);
    }

    /**
     * Load asynchronously data from url with callback
     *
     * @param target  the target
     * @param formFields form fields sent with the file
     * @param tag     tag of the task
     * @param options config to load data
     */
    public void loadAsync(Target target, Map<String, String> formFields, String tag, String filePath,
                          String mediaType, String uploadUrl, LoadCallback listener,
                          DispatcherOptions options) {
        loadAsync(target, formFields, tag, filePath, mediaType, uploadUrl, listener, null, options);
    }

    public void attachOrUpdate(String tag, String filePath, Target target, int progress) {
        if (target == null) {
            return;
        }

        if (!isTargetAttached(tag, filePath, target)) {
            target.update(progress);

        } else {
            taskManager.putTag(target, tag);
        }
    }

    private boolean isTargetAttached(String tag, String filePath, Target target) {
        return taskManager.attachTarget(tag, filePath, target);
    }

    /**
     * Load synchronously data from url
     *
     * @param target           the target
     * @param formFields          form fields sent with the file
     * @param tag              tag of the task
     * @param progressListener listener when download progress is changed
     * @param options          config to load data
     */
    public Object loadSync(Target target, Map<String, String> formFields, String tag, String filePath,
                           String mediaType, String uploadUrl, ProgressCallback progressListener,
                           DispatcherOptions options) {

        checkInitialized();


        if (target != null) {
            taskManager.putTag(target, tag);
        }

        ResultHolder syncHolder = new ResultHolder(this);
        TaskInfo info = createTaskInfo(formFields, tag, filePath, mediaType, uploadUrl, syncHolder,
                progressListener,
                options);

        DownloadTask task = new DownloadTask(taskManager, info, target, handler);
        task.setSynchronous(true);
        task.run();

        return syncHolder.getResult();
    }

    private void checkInitialized() {
        if (config == null) {
            throw new IllegalStateException(StringDecoder.decodeFirst(new byte[]{}, (byte) 13,
                    new byte[]{}));
        }
    }

    private TaskInfo createTaskInfo(Map<String, String> formFields, String tag, String filePath,
                                    String mediaType, String uploadUrl, LoadCallback loadCallback,
                                    ProgressCallback progressCallback,
                                    DispatcherOptions options) {

        return new TaskInfo(formFields, tag, filePath, mediaType, uploadUrl, loadCallback, progressCallback,
                options);
    }

    /**
     * Load asynchronously data from url with callback
     *
     * @param formFields          form fields sent with the file
     * @param tag              tag of the task
     * @param listener         call backs
     * @param progressListener listener when download progress is changed
     * @param options          config to load data
     */
    public void loadAsync(Map<String, String> formFields, String tag, String filePath, String mediaType,
                          String uploadUrl,
                          LoadCallback listener,
                          ProgressCallback progressListener,
                          DispatcherOptions options) {
        loadAsync(null, formFields, tag, filePath, mediaType, uploadUrl, listener, progressListener,
                options);
    }

    /**
     * Load asynchronously data from url with callback
     *
     * @param target           the target
     * @param formFields          form fields sent with the file
     * @param tag              tag of the task
     * @param listener         call backs
     * @param progressListener listener when download progress is changed
     * @param options          config to load data
     */
    public void loadAsync(Target target, Map<String, String> formFields, String tag, String filePath,
                          String mediaType, String uploadUrl,
                          LoadCallback listener,
                          ProgressCallback progressListener,
                          DispatcherOptions options) {
        try {

            checkInitialized();


            if (target != null) {
                taskManager.putTag(target, tag);
            }

            if (isTargetAttached(tag, filePath, target)) {
                return;
            }

            TaskInfo info = createTaskInfo(formFields, tag, filePath, mediaType, uploadUrl, listener,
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
