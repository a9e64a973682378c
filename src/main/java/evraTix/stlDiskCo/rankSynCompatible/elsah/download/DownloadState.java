/*
 * Integer constants for a download's state, from IDLE 0 to FAILED 3.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

public class DownloadState {

    public  static final int IDLE = 0;
    public static final int RUNNING = 1;
    public static final int SUCCEEDED = 2;
    public static final int FAILED = 3;
}
