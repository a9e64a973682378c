/*
 * Holds one mutable layout resource ID in a public static field.
 */
package evraTix.stlDiskCo.rankSynCompatible.resources;

/**
 * 资源 ID 常量集合
 */
public final class LayoutIds {
    public static int layoutId = 2131099887;

    private LayoutIds() {}
}
