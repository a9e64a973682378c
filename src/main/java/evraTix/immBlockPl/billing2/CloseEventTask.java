/*
 * A runnable that writes one verbose log line and then calls opConcrete.expressionEx().
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class CloseEventTask implements Runnable {
    @Override
    public void run() {
        Logger.logVerbose(StringDecoder.decodeMid(new byte[]{},(byte)-119,new byte[]{}),StringDecoder.decodeStart((byte)-119, new byte[]{}, new byte[]{}));
        opConcrete.expressionEx();
    }
}
