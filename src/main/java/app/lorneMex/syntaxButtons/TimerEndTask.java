/*
 * Runnable that closes a timing begun by TimerStartTask. It reads the start time kept in
 * hardwareEff.startTimes for the event name, works out the elapsed milliseconds and reports them
 * to AnalyticsReporter and AnalyticsDispatcher.
 */
package app.lorneMex.syntaxButtons;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.analytics.AnalyticsDispatcher;
import evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition.AnalyticsReporter;

class TimerEndTask implements Runnable {
    final String eventName;

    TimerEndTask(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void run() {
        try {
        // 没有开始时间时会抛出异常，由外层 catch 记录
        Long startTime = hardwareEff.startTimes.get(eventName);
        long endTime = 0;
        // A start above zero gives now minus start, so a start of 1000 and a now of 1500 give 500;
        // any other start gives -1. The entry stays in the map, so a second end call for the same
        // name measures from the same start.
        if(startTime>0){
            endTime = System.currentTimeMillis()-startTime;
        }else {
            endTime = -1;
        }
        // 结束埋点
            try {
                // This call has its own try so that a failed send still lets dispatchTimedEvent
                // run.
                AnalyticsReporter.sendEventNoReturn(eventName, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 'q')+endTime);
            } catch (Exception e) {
                Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 'q'), e.getMessage());
            }

            AnalyticsDispatcher.dispatchTimedEvent(eventName,endTime);

        }catch (Exception e){
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 'q'), e.getMessage());
        }

    }
}
