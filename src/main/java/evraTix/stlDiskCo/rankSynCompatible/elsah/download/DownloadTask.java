/*
 * Mutable holder for one download's key, source url, destination file, completion callback and
 * progress callback. The constructor sets all five, and every field has a plain getter and setter
 * with no checks, so null values are stored as given. Nothing here is synchronized, so changing a
 * task on one thread while another reads it needs outside coordination.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

import java.io.File;

import evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners.ProgressListener;
import evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners.FileListener;

/**
 * 文件下载的任务
 *
 */
public class DownloadTask {

    private String key;
    private String url;
    private File file;
    private FileListener listener;
    private ProgressListener progressListener;

    public DownloadTask(String key, String url, File file, FileListener listener,
                        ProgressListener progressListener) {
        this.key = key;
        this.url = url;
        this.file = file;
        this.listener = listener;
        this.progressListener = progressListener;
    }

    public FileListener getListener() {
        return listener;
    }

    public File getFile() {
        return file;
    }

    public String getUrl() {
        return url;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public void setListener(FileListener listener) {
        this.listener = listener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public String getKey() {
        return key;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
