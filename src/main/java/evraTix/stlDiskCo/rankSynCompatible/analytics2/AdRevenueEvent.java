/*
 * Carries the data of one ad revenue report; revenue is a boxed Double and may be null.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics2;

/** 一次广告收入 */
public class AdRevenueEvent {
    public String network;
    public String placement;
    public String adUnit;
    public String currency;
    public Double revenue;
}
