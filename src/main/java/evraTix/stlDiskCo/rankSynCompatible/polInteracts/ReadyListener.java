/*
 * A callback with a single onReady method, held by ReadyListenerHolder.
 */
package evraTix.stlDiskCo.rankSynCompatible.polInteracts;

public interface ReadyListener {
    void onReady();
}
