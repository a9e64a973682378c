/*
 * Plain mutable holder of public fields for ad slot and config fetch settings, with no logic or
 * validation.
 */
package app.ads.loader;

public class ConfigHolder {

    public int configFetchRetries;

    public int configFetchDelayMs;

    public int maxAdSlots;

    public int adSlotIndex;

    public String adSlotKey;

    public String adSlotId;
}
