/*
 * Runnable posted to the UI thread by hardwareEff.qualLock that passes two decoded strings to
 * Logger.logVerbose.
 */
package app.lorneMex.syntaxButtons;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class QualLockTask implements Runnable {
    @Override
    public void run() {
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 'q'), StringDecoder.decodeKeyFirst((byte) 'q', new byte[]{}, new byte[]{}));
    }
}
