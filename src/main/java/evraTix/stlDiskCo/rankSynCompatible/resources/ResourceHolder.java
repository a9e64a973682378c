/*
 * Non-instantiable class with no members besides its private constructor.
 */
package evraTix.stlDiskCo.rankSynCompatible.resources;

public final class ResourceHolder {
    private ResourceHolder() {}
}
