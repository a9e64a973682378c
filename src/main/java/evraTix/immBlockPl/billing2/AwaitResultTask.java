/*
 * Waits on a background thread for billing setup to finish, then reports one outcome through the
 * static state of opConcrete. Once setupLatch is released it clears startRequested and checks two
 * loaded flags. If both are set it posts a finished query. Otherwise it posts a restore error
 * built from lastBillingResult, or code -2 when no result was recorded. The owner field is only
 * stored by the constructor.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class AwaitResultTask implements Runnable {
    final RestoreTask owner;
    AwaitResultTask(RestoreTask restoreTask) {
        owner = restoreTask;
    }
    @Override
    public void run() {
        try {
            Logger.logVerbose(StringDecoder.decodeEnd(new byte[]{},new byte[]{},(byte)-123),StringDecoder.decodeMid(new byte[]{},(byte)-123,new byte[]{}));
            // Block until billing setup has finished
            opConcrete.setupLatch.await();
            // The flag is cleared as soon as the latch opens, before either outcome is posted, so
            // every path past the wait leaves it false.
            opConcrete.startRequested =false;
            // Both detail queries must have loaded; if either flag is false, control falls through
            // to the error path even when a billing result exists.
            if (opConcrete.inAppDetailsLoaded && opConcrete.subscriptionDetailsLoaded)
                {
                    Logger.logVerbose(StringDecoder.decodeEnd(new byte[]{},new byte[]{},(byte)-123), StringDecoder.decodeStart((byte)-123, new byte[]{}, new byte[]{}));
                    opConcrete.postQueryFinished();
                    return;
                }
                // When no billing result was recorded, -2 is posted in place of a response code,
                // since there is nothing to read a code or debug message from.
                if (opConcrete.lastBillingResult==null)
                    {
                        Logger.logVerbose(StringDecoder.decodeEnd(new byte[]{},new byte[]{},(byte)-123), StringDecoder.decodeEnd(new byte[]{},new byte[]{},(byte)-123));
                        opConcrete.postRestoreError(-2, StringDecoder.decodeEnd(new byte[]{},new byte[]{},(byte)-123));
                    }
                    else
                    {
                        Logger.logVerbose(StringDecoder.decodeEnd(new byte[]{},new byte[]{},(byte)-123), StringDecoder.decodeStart((byte)-123, new byte[]{}, new byte[]{}));
                        if (opConcrete.lastBillingResult==null)
                        {
                            opConcrete.postRestoreError(-2, StringDecoder.decodeEnd(new byte[]{},new byte[]{},(byte)-123));
                        }
                        else
                            opConcrete.postRestoreError(opConcrete.lastBillingResult.getResponseCode(), opConcrete.lastBillingResult.getDebugMessage());
                    }
       } catch (InterruptedException e) {
            // An interrupt during the wait skips both posts, so neither a finished signal nor an
            // error reaches opConcrete, and startRequested keeps its earlier value.
            Logger.logError(StringDecoder.decodeEnd(new byte[]{},new byte[]{},(byte)-123),StringDecoder.decodeStart((byte)-123, new byte[]{}, new byte[]{})+e.getMessage());
        }
    }
}
