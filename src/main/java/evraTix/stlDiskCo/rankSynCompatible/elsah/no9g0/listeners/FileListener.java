/*
 * Receives the outcome of a DownloadWorker, which is either an error with a DownloadFlags code and
 * message or the finished file.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners;

import java.io.File;

import evraTix.stlDiskCo.rankSynCompatible.elsah.download.DownloadWorker;

/**
 * 文件下载结果回调；code 取自 DownloadFlags
 */
public interface FileListener {

    void onError(DownloadWorker request, int code, String message);

    void onFileReady(DownloadWorker request, File file);
}
