/*
 * Starts a show session on the loader. Unless the session gate is busy, it clears adLoaded and
 * activityReady and stores formatElapsed of showStartMillis and the current time in
 * sinceShowStart. It then passes a string built around the tag and message to importGuar and calls
 * scheduleLoad with the shared timeoutMs.
 */
package app.ads.loader;

import crypto.StringDecoder;

import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.crypto.DateUtils;

class SessionStarter implements Runnable {
    final BaseAdLoader loader;
    final String tag;
    final String message;

    SessionStarter(BaseAdLoader loader, String tag, String message) {
        this.loader = loader;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void run() {
        // A busy gate receives a callback that later passes tag and message to postTask, and this
        // run changes nothing.
        if (loader.sessionGate.deferIfBusy(new SessionStarterCallback(this))) {
            return;
        }
        loader.adLoaded = false;
        loader.activityReady = false;
        long currentTimeMillis = System.currentTimeMillis();
        BaseAdLoader target = loader;
        target.sinceShowStart = DateUtils.formatElapsed(target.showStartMillis, currentTimeMillis);
        hardwareEff.importGuar(StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 30),
                StringDecoder.decode((byte) 30, new byte[]{},
                        new byte[]{}) + tag + StringDecoder.decode((byte) 30,
                new byte[]{}, new byte[]{})
                + message);
        loader.scheduleLoad(BaseAdLoader.timeoutMs);
    }
}
