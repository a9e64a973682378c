/*
 * Sends one analytics record from a background thread once the reporter can supply a device
 * identifier. Until it can, each run counts a failed attempt on the reporter, logs it and posts a
 * DeferredRunnable holding this thread to the main thread. That stops after more than three
 * attempts. First-record timestamps live in static fields on AnalyticsReporter and are set only
 * once.
 */
package evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition;

import crypto.StringDecoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import evraTix.immBlockPl.crypto.Logger;

class RetrySendThread extends Thread {

    final AnalyticsReporter reporter;
    final Context context;


    RetrySendThread(AnalyticsReporter reporter, Context context) {
        this.reporter = reporter;
        this.context = context;
    }

    @Override
    public void run() {

        String deviceId =  this.reporter.getDeviceId(this.context);
        if (deviceId != null) {
            String name =  StringDecoder.decode(new byte[]{}, (byte)-101, new byte[]{});
            // Zero marks these as unset, so only the first successful run records them and later
            // sends reuse the same values.
            if (AnalyticsReporter.firstRecordTime == 0L) {
                AnalyticsReporter.firstRecordTime = System.currentTimeMillis();
            }
            if (AnalyticsReporter.firstRecordElapsed == 0L) {
                AnalyticsReporter.firstRecordElapsed = this.reporter.getElapsedTime();
            }

            // String concatenation turns both timestamps into decimal text.
            this.reporter.sendRecord(this.context, name, deviceId, true,
                    this.reporter.reportLevel,
                    0,
                    "" + AnalyticsReporter.firstRecordTime,
                    "" + AnalyticsReporter.firstRecordElapsed,
                    AnalyticsReporter.eventSequence);
        } else {
            // Retry later on the main thread, giving up after more than three attempts.
            this.reporter.retryCount++;
            Logger.logWarn( StringDecoder.decode(new byte[]{}, (byte)-101, new byte[]{}),
             StringDecoder.decodeString(new byte[]{}, new byte[]{}, (byte)-101) + this.reporter.retryCount);
            // The count lives on the shared reporter: failures 1 to 3 reschedule, while the fourth
            // logs an error and stops.
            if (this.reporter.retryCount > 3) {
                Logger.logError( StringDecoder.decode(new byte[]{}, (byte)-101, new byte[]{}),  StringDecoder.decode(new byte[]{}, (byte)-101, new byte[]{}) + this.reporter.retryCount);
                return;
            }
            // Binding the handler to the main looper runs the retry on the main thread, 200 ms
            // later, not on this worker.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new DeferredRunnable(this), 200);
        }
    }
}
