/*
 * Contract for registering listeners and notifying all of them of an update.
 */
package evraTix.stlDiskCo.rankSynCompatible.polInteracts;

public interface Broadcaster {
    void addListener(Listener listener);
    void removeListener(Listener listener);

    void notifyUpdate();
}
