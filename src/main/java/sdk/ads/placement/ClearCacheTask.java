package sdk.ads.placement;

import crypto.StringDecoder;

import java.util.Map;

import evraTix.immBlockPl.crypto.Logger;

class ClearCacheTask implements Runnable {
    @Override
    public void run() {
        Logger.logWarn(recursiveAssiManipulator.getLogTag(), StringDecoder.decodeWithLeadingKey((byte) 23, new byte[]{}, new byte[]{}));
        Map<String, Integer> retryCounts = pollDer.retryCounts;
        if (retryCounts != null) retryCounts.clear();
        recursiveAssiManipulator.scheduleDeactivateAll();
    }
}
