/*
 * Freezes one progress report, a call id and three long counters, at construction and on run
 * forwards them to the manager's iterativeLaser. The manager's sessionId is read when the task
 * runs, not when it was built.
 */
package bradeLix.coInnerException.endConstruct;

/** 下载进度交给引擎（GL 线程） */
class ProgressReportTask implements Runnable {
    final HttpRequestManager manager;
    final int callId;
    final long received;
    final long current;
    final long total;

    ProgressReportTask(HttpRequestManager manager, int callId, long received, long current, long total) {
        this.manager = manager;
        this.callId = callId;
        this.received = received;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        manager.iterativeLaser(manager.sessionId, callId, received, current, total);
    }
}
