package evraTix.stlDiskCo.rankSynCompatible.analytics2;

/** 一次广告展示 */
public class AdImpressionEvent {
}
