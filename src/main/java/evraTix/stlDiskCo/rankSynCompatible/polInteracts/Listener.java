/*
 * Callback that receives an update carrying a URL string.
 */
package evraTix.stlDiskCo.rankSynCompatible.polInteracts;

public interface Listener {
    void onUpdate(String url);
}
