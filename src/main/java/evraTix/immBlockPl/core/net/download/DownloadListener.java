package evraTix.immBlockPl.core.net.download;

public interface DownloadListener {
    void onError(Throwable error);

    void onProgress(int progress);

    void onSuccess(byte[] bytes);
}
