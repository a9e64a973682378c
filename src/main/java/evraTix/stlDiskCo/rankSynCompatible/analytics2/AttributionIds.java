/*
 * Carries the attribution SDK name, installation id and user id, set together by
 * AnalyticsRegistry.setAttributionIds.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics2;

/** 归因 SDK 的标识：名称、安装标识与用户标识 */
public class AttributionIds {
    public String sdkName;
    public String installationId;
    public String userId;
}
