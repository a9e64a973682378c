/*
 * Tracks live DownloadTasks and hands them to the executor taken from the config. Separately it
 * records which tag each target's view was last given. The task list is guarded by lock, while the
 * tag map is a synchronized map of its own, so the two are never updated together atomically.
 * Tasks leave the list themselves through removeTask when they succeed or fail.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import evraTix.stlDiskCo.rankSynCompatible.elsah.view.target.Target;

/**
 *下载任务管理器
 */
public class TaskManager {

    private final Object lock = new Object();
    /**
     * Keyed by viewHash, so two targets with the same view hash share one entry, and putTag
     * overwrites the earlier tag.
     */
    private Map<Integer, String> targetTags = Collections.synchronizedMap(new HashMap<>());
    private List<DownloadTask> tasks = new ArrayList<DownloadTask>();
    private Executor executor;
    private RequestConfig config;

    public TaskManager(RequestConfig config) {
        this.config = config;
        executor = config.getExecutor();
    }

    private void addTask(DownloadTask task) {
        synchronized (lock) {
            tasks.add(task);
        }
    }

    public void removeTask(DownloadTask task) {
        synchronized (lock) {
            tasks.remove(task);
        }
    }

    public void cancelAll() {
        synchronized (lock) {
            // Only signals cancellation; each task leaves the list itself when its run reaches a
            // cancel check and calls fail.
            for (DownloadTask task : tasks) {
                task.cancel();
            }
        }
        // Outside the lock because the tag map has its own synchronization.
        targetTags.clear();
    }

    public List<DownloadTask> getTasks() {
        synchronized (lock) {
            List<DownloadTask> tempTasks = new ArrayList<>();
            // Returns a copy, so callers can iterate without holding the lock while tasks finish
            // and remove themselves.
            tempTasks.addAll(tasks);
            return tempTasks;
        }
    }

    public boolean attachTarget(String tag, String filePath, Target target) {
        synchronized (lock) {
            for (DownloadTask task : tasks) {
                TaskInfo info = task.getInfo();
                // Matches on the tag and the original file path; the first matching task gets the
                // target and the rest are not checked.
                if (info.getTag().equals(tag) && info.getFilePath().equals(filePath)) {
                    task.setTarget(target);
                    return true;
                }
            }
        }
        return false;
    }

    public void removeTag(Target target) {
        targetTags.remove(target.viewHash());
    }

    public void putTag(Target target, String tag) {
        targetTags.put(target.viewHash(), tag);
    }

    public String getTag(Target target) {
        return targetTags.get(target.viewHash());
    }

    public void submit(DownloadTask task) {
        // Added before execute, so a task that finishes quickly cannot call removeTask before it
        // is listed, which would leave it in the list.
        addTask(task);
        executor.execute(task);
    }

    public RequestConfig getConfig() {
        return config;
    }

    public int countTasks(String mediaType) {
        synchronized (lock) {
            // A null or empty filter counts every task.
            if (TextUtils.isEmpty(mediaType)) {
                return tasks.size();
            }
            int count = 0;
            for (DownloadTask task : tasks) {
                String taskMediaType = task.getInfo().getMediaType();
                // A null media type becomes empty, which only matches an empty prefix, so such
                // tasks are never counted once a filter is given.
                if (taskMediaType == null) {
                    taskMediaType = "";
                }
                // Prefix match: a filter of image/ counts both image/png and image/jpeg.
                if (taskMediaType.startsWith(mediaType)) {
                    count++;
                }
            }
            return count;
        }
    }
}
