/*
 * A runnable that rechecks whether the app is in the foreground, but only when the owner marked
 * itself as in background.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.crypto.DeviceSecurity;
import evraTix.immBlockPl.crypto.Logger;

// ----------------------------------------------------------------------------
class ForegroundCheckTask implements Runnable {
    final MainActivity owner;

    ForegroundCheckTask(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.inBackground){
            // The result is stored on owner, so later reads of stayedInForeground see this check.
            owner.stayedInForeground = DeviceSecurity.isAppInForeground(owner);

            // Reports only when the app is no longer in the foreground, passing null as the value.
            if(!owner.stayedInForeground) hardwareEff.importGuar(StringDecoder.decodeTrailing(new byte[]{}, new byte[]{}, (byte) -105), null);
            // Logs the check result on both outcomes.
            Logger.logWarn(StringDecoder.decode(new byte[]{}, (byte) -105, new byte[]{}),
                    StringDecoder.decodeLeading((byte) -105, new byte[]{}, new byte[]{}) + owner.stayedInForeground);
        }
        else  Logger.logWarn(StringDecoder.decode(new byte[]{}, (byte) -105, new byte[]{}),
                StringDecoder.decode(new byte[]{}, (byte) -105, new byte[]{}));
    }
}
