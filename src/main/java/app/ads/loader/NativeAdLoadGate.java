package app.ads.loader;

import sdk.ads.placement.PlacementRegistry;

/** Lets one load of a type run at a time; a request made meanwhile runs when it ends. */
public class NativeAdLoadGate {
    public boolean loaded;
    private Runnable next;

    public boolean startLoad(Runnable r) {
        if (!loaded) return false;
        next = new ResetFlagTask(this, r);
        return true;
    }

    public boolean requestLoad() {
        return loaded;
    }

    void done() {
        Runnable r = next;
        next = null;
        if (r != null) PlacementRegistry.post(r);
        else loaded = false;
    }
}
