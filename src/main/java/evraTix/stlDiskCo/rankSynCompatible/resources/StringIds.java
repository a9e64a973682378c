/*
 * Holds two mutable string resource IDs in public static fields.
 */
package evraTix.stlDiskCo.rankSynCompatible.resources;

/**
 * 字符串资源 ID 集合
 */
public final class StringIds {
    public static int titleStringId = 2131886243;
    public static int messageStringId = 2131886584;

    private StringIds() {}
}
