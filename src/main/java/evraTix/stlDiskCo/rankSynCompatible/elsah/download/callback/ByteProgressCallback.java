/*
 * Callback reporting bytes written so far against the content length.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback;

public interface ByteProgressCallback {

    void onByteProgress(long bytesWritten, long contentLength);

}
