/*
 * Keeps one ReadyListener in a static field, and each setListener call replaces the previous one.
 */
package evraTix.stlDiskCo.rankSynCompatible.polInteracts;

/** Holds the ready listener. */
public class ReadyListenerHolder {
    static ReadyListener listener;

    public static void setListener(ReadyListener l) {
        listener = l;
    }
}
