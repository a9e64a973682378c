package evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback;

/**
 * 用于下载时的进度更新回调
 *
 */
public interface ProgressCallback {

    /**
     * 进度回调
     * @param progress
     */
    void onProgress(long total, long current, int progress);
}
