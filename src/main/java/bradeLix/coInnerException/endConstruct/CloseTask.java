/*
 * Cancels every call still in the manager's active map; entries stay mapped and no slot is
 * released here.
 */
package bradeLix.coInnerException.endConstruct;

import okhttp3.Call;

/** 取消全部下载（UI 线程） */
class CloseTask implements Runnable {
    final HttpRequestManager manager;

    CloseTask(HttpRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        for (Call call : manager.activeCalls.values()) {
            call.cancel();
        }
    }
}
