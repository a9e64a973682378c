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
    private Map<Integer, String> messages = Collections.synchronizedMap(new HashMap<>());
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
            for (DownloadTask task : tasks) {
                task.cancel();
            }
        }
        messages.clear();
    }

    public List<DownloadTask> getTasks() {
        synchronized (lock) {
            List<DownloadTask> tempTasks = new ArrayList<>();
            tempTasks.addAll(tasks);
            return tempTasks;
        }
    }

    public boolean attachCallback(String tag, String url, Target callback) {
        synchronized (lock) {
            for (DownloadTask task : tasks) {
                TaskInfo info = task.getInfo();
                if (info.getTag().equals(tag) && info.getUrl().equals(url)) {
                    task.setCallback(callback);
                    return true;
                }
            }
        }
        return false;
    }

    public void removeMessage(Target callback) {
        messages.remove(callback.viewHash());
    }

    public void putMessage(Target callback, String tag) {
        messages.put(callback.viewHash(), tag);
    }

    public String getMessage(Target callback) {
        return messages.get(callback.viewHash());
    }

    public void submit(DownloadTask task) {
        addTask(task);
        executor.execute(task);
    }

    public RequestConfig getConfig() {
        return config;
    }

    public int countTasks(String path) {
        synchronized (lock) {
            if (TextUtils.isEmpty(path)) {
                return tasks.size();
            }
            int count = 0;
            for (DownloadTask task : tasks) {
                String path1 = task.getInfo().getPath();
                if (path1 == null) {
                    path1 = "";
                }
                if (path1.startsWith(path)) {
                    count++;
                }
            }
            return count;
        }
    }
}
