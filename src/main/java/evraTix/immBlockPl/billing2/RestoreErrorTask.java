/*
 * Runnable that logs a decoded verbose tag and message with the stored message appended, then
 * passes the stored code and message to opConcrete.reClonAsse.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class RestoreErrorTask implements Runnable {
    final String message;
    final int code;

    RestoreErrorTask(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override // java.lang.Runnable
    public void run() {
        Logger.logVerbose(StringDecoder.decodeC((byte) -118, new byte[]{}, new byte[]{}), StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -118) + message);
        opConcrete.reClonAsse(code, message);
    }
}
