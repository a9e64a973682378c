/*
 * Receives byte counts for a DownloadWorker as the download proceeds.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners;

import evraTix.stlDiskCo.rankSynCompatible.elsah.download.DownloadWorker;

/**
 * 文件下载进度回调
 */
public interface ProgressListener {

    /**
     * bytesDone counts the bytes received so far out of totalBytes.
     */
    void onProgress(DownloadWorker request, long bytesDone, long totalBytes);
}
