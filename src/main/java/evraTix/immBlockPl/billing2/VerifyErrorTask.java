/*
 * Runnable that logs a decoded verbose tag and message followed by the stored text, then passes
 * the stored code and text to opConcrete.compileText.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class VerifyErrorTask implements Runnable {
    final String text;
    final int code;

    VerifyErrorTask(String text, int code) {
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        Logger.logVerbose(StringDecoder.decodeBySecond(new byte[]{}, (byte) -119, new byte[]{}), StringDecoder.decodeByThird(new byte[]{}, new byte[]{}, (byte) -119) + text);
        opConcrete.compileText(code, text);
    }
}
