/*
 * Runnable that logs a placement name with its priority and then stores the pair in the shared
 * PlacementRegistry.priorities map.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import java.util.HashMap;

import evraTix.immBlockPl.crypto.Logger;

class PriorityTask implements Runnable {
    final String placementName;
    final int priority;

    PriorityTask(String name, int position) {
        placementName = name;
        priority = position;
    }

    @Override
    public void run() {
        Logger.logWarn(StringDecoder.decode((byte) 23, new byte[]{}, new byte[]{}),
                StringDecoder.decodeText(new byte[]{}, new byte[]{}, (byte) 23));
        Logger.logWarn(recursiveAssiManipulator.getLogTag(),
                StringDecoder.decodeString(new byte[]{}, (byte) 23, new byte[]{}) + placementName
                + StringDecoder.decodeText(new byte[]{}, new byte[]{}, (byte) 23) + priority);

        // The map may still be null when the first task runs, so it is created here; a second task
        // for the same name overwrites the earlier priority.
        if (PlacementRegistry.priorities == null) {
            PlacementRegistry.priorities = new HashMap<>();
        }
        PlacementRegistry.priorities.put(placementName, priority);
    }
}
