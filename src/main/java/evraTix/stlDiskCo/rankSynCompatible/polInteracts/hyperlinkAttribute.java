package evraTix.stlDiskCo.rankSynCompatible.polInteracts;

/** Holds the listener told when the links are ready. */
public class hyperlinkAttribute {
    static ReadyListener listener;

    public static void setListener(ReadyListener l) {
        listener = l;
    }
}
