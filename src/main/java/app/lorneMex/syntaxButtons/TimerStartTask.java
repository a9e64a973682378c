/*
 * Runnable that starts a named timing. It stores the current time in hardwareEff.startTimes, where
 * TimerEndTask later reads it, then reports the start to AnalyticsReporter and
 * AnalyticsDispatcher.
 */
package app.lorneMex.syntaxButtons;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.analytics.AnalyticsDispatcher;
import evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition.AnalyticsReporter;

class TimerStartTask implements Runnable {
    final String eventName;

    TimerStartTask(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void run() {
        // The start is stored before anything is reported, so a failed send cannot lose it; the
        // catch below also lets dispatchMessage run.
        hardwareEff.startTimes.put(eventName,System.currentTimeMillis());
        // 开始埋点
        try {
            AnalyticsReporter.sendEventNoReturn(eventName, StringDecoder.decodeKeyFirst((byte) 10, new byte[]{}, new byte[]{}) +System.currentTimeMillis());
        } catch (Exception e) {
            Logger.logError(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 10, new byte[]{}), e.getMessage());
        }
        AnalyticsDispatcher.dispatchMessage(eventName);

    }
}
