/*
 * Integer codes that DownloadTask passes to fail: unknown, I/O, parse, processing and
 * cancellation.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

/**
 * 错误码
 */
public class ErrorCodes {
    public static final int ERROR_UNKNOWN =  0;
    public static final int ERROR_IO =  1;
    public static final int ERROR_PARSE =  2;
    public static final int ERROR_PROCESS =  3;
    public static final int ERROR_CANCELLED =  4;
}
