/*
 * A runnable that calls opConcrete.chImmutable() with a verbose log line before and after it.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

//---------------------------------------------------
class QueryFinishedTask implements Runnable {
    @Override
    public void run() {
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, (byte) -119, new byte[]{}),
        StringDecoder.decodeTrailing(new byte[]{}, new byte[]{}, (byte) -119));
        opConcrete.chImmutable();
        // Runs only if chImmutable returns normally, so its absence from the log marks a failure
        // inside the call.
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, (byte) -119, new byte[]{}),
        StringDecoder.decodeLeading((byte) -119, new byte[]{}, new byte[]{}));
    }

}
