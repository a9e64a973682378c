/*
 * A runnable that carries an error code and message, logs the message, then hands both to
 * opConcrete.stlArguBi.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class DetailErrorTask implements Runnable {

    final String message;
    final int code;

    DetailErrorTask(String message_, int code_) {
        message = message_;
        code = code_;
    }

    @Override
    public void run() {
        Logger.logVerbose(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -119, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -119) + message);
        // The code comes first and the message second, matching the constructor's stored values.
        opConcrete.stlArguBi(code, message);
    }

}
