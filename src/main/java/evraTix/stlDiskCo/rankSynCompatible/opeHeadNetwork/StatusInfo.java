package evraTix.stlDiskCo.rankSynCompatible.opeHeadNetwork;

public class StatusInfo {
    public String message;
    public int level;
    public int code;
    public int status;
    public int timeout;
}
