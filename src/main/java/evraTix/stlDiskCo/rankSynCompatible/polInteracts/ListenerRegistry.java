/*
 * List-backed Broadcaster that keeps listeners in insertion order and accepts duplicates, so a
 * listener added twice is notified twice.
 */
package evraTix.stlDiskCo.rankSynCompatible.polInteracts;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry implements Broadcaster {
    private List<Listener> listeners = new ArrayList<>();

    @Override
    public void addListener(Listener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(Listener listener) {
        if (listeners == null || listeners.isEmpty()) return;
        listeners.remove(listener);
    }

    @Override
    public void notifyUpdate() {
        // Size is re-read on each pass, so listeners added during a callback are notified too;
        // every listener gets an empty URL.
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onUpdate("");
        }
    }
}
