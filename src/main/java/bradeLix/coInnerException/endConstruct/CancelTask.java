package bradeLix.coInnerException.endConstruct;

import okhttp3.Call;

/** 取消一个下载，再启动排队的任务（UI 线程） */
class CancelTask implements Runnable {
    final HttpRequestManager manager;
    final int taskId;

    CancelTask(HttpRequestManager manager, int taskId) {
        this.manager = manager;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        Call call = manager.activeCalls.remove(taskId);
        if (call != null) {
            call.cancel();
            manager.releaseSlot();
        }
    }
}
