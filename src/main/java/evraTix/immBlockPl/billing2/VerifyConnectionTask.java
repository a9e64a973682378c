package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.crypto.DeviceSecurity;
import evraTix.immBlockPl.crypto.Logger;

// ----------------------------------------------------------------------------
class VerifyConnectionTask implements Runnable {
    final MainActivity owner;

    VerifyConnectionTask(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.inBackground){
            owner.exitScheduled = DeviceSecurity.isAppInForeground(owner);

            if(!owner.exitScheduled) hardwareEff.importGuar(StringDecoder.decodeTrailing(new byte[]{}, new byte[]{}, (byte) -105), null);
            Logger.logWarn(StringDecoder.decode(new byte[]{}, (byte) -105, new byte[]{}),
                    StringDecoder.decodeLeading((byte) -105, new byte[]{}, new byte[]{}) + owner.exitScheduled);
        }
        else  Logger.logWarn(StringDecoder.decode(new byte[]{}, (byte) -105, new byte[]{}),
                StringDecoder.decode(new byte[]{}, (byte) -105, new byte[]{}));
    }
}
