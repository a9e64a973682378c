package evraTix.stlDiskCo.rankSynCompatible.cache;

/**
 * 时间常量，单位为秒。
 */
public interface TimeConstants {

    /**
     * 起始值，1
     */
    int UNIT = 0x1;

    /**
     * 每一分钟秒数
     */
    int SECONDS_PER_MINUTE = 0x3c;

    /**
     * 每一小时秒数
     */
    int SECONDS_PER_HOUR = 0xe10;

    /**
     * 每一天秒数
     */
    int SECONDS_PER_DAY = 0x15180;
}
