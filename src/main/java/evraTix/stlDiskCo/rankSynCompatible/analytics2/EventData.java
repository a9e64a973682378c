package evraTix.stlDiskCo.rankSynCompatible.analytics2;

/** 归因 SDK 的标识：名称、安装标识与用户标识 */
public class EventData {
    public String eventName;
    public String eventSource;
    public String eventValue;
}
