/*
 * A runnable that carries an error code and message, logs the message, then hands both to
 * opConcrete.primeRoutine.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class ProgressErrorTask implements Runnable {
    final String message;
    final int code;
    ProgressErrorTask(String message, int code){
        this.message=message;
        this.code=code;
    }

    @Override
    public void run() {
        Logger.logVerbose(StringDecoder.decodeMid(new byte[]{},(byte)-119,new byte[]{}), StringDecoder.decodeMid(new byte[]{},(byte)-119,new byte[]{})+message);
        // The code comes first and the message second, in the order the constructor stored them.
        opConcrete.primeRoutine(code, message);
    }
}
