package sdk.ads.placement;

import crypto.StringDecoder;

import java.util.HashMap;

import evraTix.immBlockPl.crypto.Logger;

class RegisterTask implements Runnable {
    final String pageKey;
    final int pageIndex;

    RegisterTask(String key, int index) {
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

        if (pollDer.retryCounts == null) {
            pollDer.retryCounts = new HashMap<>();
        }
        pollDer.retryCounts.put(pageKey, pageIndex);
    }
}
