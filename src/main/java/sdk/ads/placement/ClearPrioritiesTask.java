/*
 * Logs, empties the shared priority map when one exists, then calls
 * recursiveAssiManipulator.scheduleDeactivateAll.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import java.util.Map;

import evraTix.immBlockPl.crypto.Logger;

class ClearPrioritiesTask implements Runnable {
    @Override
    public void run() {
        Logger.logWarn(recursiveAssiManipulator.getLogTag(), StringDecoder.decodeWithLeadingKey((byte) 23, new byte[]{}, new byte[]{}));
        Map<String, Integer> priorities = PlacementRegistry.priorities;
        // The map is cleared in place, so every holder of PlacementRegistry.priorities sees it
        // empty.
        if (priorities != null) priorities.clear();
        recursiveAssiManipulator.scheduleDeactivateAll();
    }
}
