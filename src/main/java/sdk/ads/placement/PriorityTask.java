package sdk.ads.placement;

import crypto.StringDecoder;

import java.util.HashMap;

import evraTix.immBlockPl.crypto.Logger;

class PriorityTask implements Runnable {
    final String pageKey;
    final int pageIndex;

    PriorityTask(String key, int index) {
        pageKey = key;
        pageIndex = index;
    }

    @Override
    public void run() {
        Logger.logWarn(StringDecoder.decode((byte) 23, new byte[]{}, new byte[]{}),
                StringDecoder.decodeText(new byte[]{}, new byte[]{}, (byte) 23));
        Logger.logWarn(recursiveAssiManipulator.getLogTag(),
                StringDecoder.decodeString(new byte[]{}, (byte) 23, new byte[]{}) + pageKey
                + StringDecoder.decodeText(new byte[]{}, new byte[]{}, (byte) 23) + pageIndex);

        if (PlacementRegistry.priorities == null) {
            PlacementRegistry.priorities = new HashMap<>();
        }
        PlacementRegistry.priorities.put(pageKey, pageIndex);
    }
}
