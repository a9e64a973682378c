package evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition;

import crypto.StringDecoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import evraTix.immBlockPl.crypto.Logger;

class RetrySendThread extends Thread {

    final AnalyticsReporter sender;
    final Context context;


    RetrySendThread(AnalyticsReporter reporter, Context context) {
        this.sender = reporter;
        this.context = context;
    }

    @Override
    public void run() {

        String account =  this.sender.getSecondaryId(this.context);
        if (account != null) {
            String decoded =  StringDecoder.decode(new byte[]{}, (byte)-101, new byte[]{});
            if (AnalyticsReporter.counter == 0L) {
                AnalyticsReporter.counter = System.currentTimeMillis();
            }
            if (AnalyticsReporter.sessionCounter == 0L) {
                AnalyticsReporter.sessionCounter = this.sender.getElapsedTime();
            }

            this.sender.sendRecord(this.context, decoded, account, true,
                    this.sender.reportLevel,
                    0,
                    "" + AnalyticsReporter.counter,
                    "" + AnalyticsReporter.sessionCounter,
                    AnalyticsReporter.eventSequence);
        } else {
            // Retry later on the main thread, giving up after more than three attempts.
            this.sender.initState++;
            Logger.logWarn( StringDecoder.decode(new byte[]{}, (byte)-101, new byte[]{}),
             StringDecoder.decodeString(new byte[]{}, new byte[]{}, (byte)-101) + this.sender.initState);
            if (this.sender.initState > 3) {
                Logger.logError( StringDecoder.decode(new byte[]{}, (byte)-101, new byte[]{}),  StringDecoder.decode(new byte[]{}, (byte)-101, new byte[]{}) + this.sender.initState);
                return;
            }
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new DeferredRunnable(this), 200);
        }
    }
}
