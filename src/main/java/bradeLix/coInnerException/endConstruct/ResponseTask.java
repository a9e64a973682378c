/*
 * Holds a finished download's call id, status, message and data and on run passes them, with the
 * manager's sessionId as read at run time, to loopMicroAr. The data array is kept by reference,
 * not copied.
 */
package bradeLix.coInnerException.endConstruct;

/** 下载结束（错误码、错误信息、内存中的数据）交给引擎（GL 线程） */
class ResponseTask implements Runnable {
    final HttpRequestManager manager;
    final int callId;
    final int status;
    final String message;
    final byte[] data;

    ResponseTask(HttpRequestManager manager, int callId, int status, String message, byte[] data) {
        this.manager = manager;
        this.callId = callId;
        this.status = status;
        this.message = message;
        this.data = data;
    }

    @Override
    public void run() {
        manager.loopMicroAr(manager.sessionId, callId, status, message, data);
    }
}
