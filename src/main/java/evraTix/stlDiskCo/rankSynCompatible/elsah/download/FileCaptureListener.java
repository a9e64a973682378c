/*
 * Records the destination file of a finished worker so a caller can read it after the download.
 * onFileReady takes the file from the worker's request, not from the response argument. onError
 * records nothing, so getSavedFile stays null after a failure.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

import java.io.File;

import evraTix.stlDiskCo.rankSynCompatible.elsah.no9g0.listeners.FileListener;

/**
 * 文件在下载完成后，{@link #onFileReady(DownloadWorker, File)}会被回调，使用这个来传递回文件
 *
 */
class FileCaptureListener implements FileListener {

    final DownloadManager registry;
    private File savedFile;

    FileCaptureListener(DownloadManager registry) {
        this.registry = registry;
        savedFile = null;
    }

    public File getSavedFile() {
        return savedFile;
    }

    @Override
    public void onError(DownloadWorker request, int code, String message) {
    }

    @Override
    public void onFileReady(DownloadWorker request, File response) {
        savedFile = request.getRequest().getFile();
    }
}
