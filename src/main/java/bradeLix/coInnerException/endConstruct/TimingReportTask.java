package bradeLix.coInnerException.endConstruct;

/** 下载进度交给引擎（GL 线程） */
class TimingReportTask implements Runnable {
    final HttpRequestManager manager;
    final int taskId;
    final long received;
    final long current;
    final long total;

    TimingReportTask(HttpRequestManager manager, int taskId, long received, long current, long total) {
        this.manager = manager;
        this.taskId = taskId;
        this.received = received;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        manager.iterativeLaser(manager.sessionId, taskId, received, current, total);
    }
}
