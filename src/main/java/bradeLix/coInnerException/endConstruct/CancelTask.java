/*
 * Cancels one tracked call, found by its id, and frees its slot in the manager.
 */
package bradeLix.coInnerException.endConstruct;

import okhttp3.Call;

/** 取消一个下载，再启动排队的任务（UI 线程） */
class CancelTask implements Runnable {
    final HttpRequestManager manager;
    final int callId;

    CancelTask(HttpRequestManager manager, int callId) {
        this.manager = manager;
        this.callId = callId;
    }

    @Override
    public void run() {
        Call call = manager.activeCalls.remove(callId);
        // A second cancel of the same id finds nothing, so it releases no extra slot.
        if (call != null) {
            call.cancel();
            manager.releaseSlot();
        }
    }
}
