/*
 * Mutable error-code fields; ioError has no initializer and so starts at 0.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

public class DownloadFlags {

    public static int httpError = 1;
    public static int ioError;
    public static int requestError = 2;
}
