package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

public class DownloadFlags {

    public static int mode = 1;
    public static int currentState;
    public static int level = 2;
}
