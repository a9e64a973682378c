/*
 * A runnable that carries an error code and text, logs the text, then passes both to
 * opConcrete.clipSignScr.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class PurchaseErrorTask implements Runnable {
    final String text;
    final int code;

    PurchaseErrorTask(String text, int code) {
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        Logger.logVerbose(StringDecoder.decodeByFirst((byte) -118, new byte[]{}, new byte[]{}), StringDecoder.decodeByThird(new byte[]{}, new byte[]{}, (byte) -118) + text);
        // The code comes first and the text second, in the order the constructor stored them.
        opConcrete.clipSignScr(code, text);
    }
}
