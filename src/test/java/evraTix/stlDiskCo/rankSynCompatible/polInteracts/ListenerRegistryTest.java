/*
 * Shows that ListenerRegistry's notifyUpdate reaches only listeners still registered: of two
 * added, the removed one is never called.
 */
package evraTix.stlDiskCo.rankSynCompatible.polInteracts;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ListenerRegistryTest {

    @Test
    public void notifiesEachListenerStillRegistered() {
        List<String> calls = new ArrayList<>();
        ListenerRegistry registry = new ListenerRegistry();
        Listener kept = url -> calls.add("kept");
        Listener dropped = url -> calls.add("dropped");
        registry.addListener(kept);
        registry.addListener(dropped);
        registry.removeListener(dropped);

        // One notify call; calls must then hold exactly one "kept" entry.
        registry.notifyUpdate();
        assertEquals(List.of("kept"), calls);
    }
}
