/*
 * Handler that unpacks TaskMessage objects: what 1 passes the first data item to finish, what 2
 * passes all data to onProgressUpdate, and other codes are ignored.
 */
package evraTix.immBlockPl.core.async;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {
    TaskHandler() {
    }

    public void handleMessage(Message msg) {
        TaskMessage taskMessage = (TaskMessage) msg.obj;
        switch (msg.what) {
            case 1:
                taskMessage.task.finish(taskMessage.data[0]);
                return;
            case 2:
                taskMessage.task.onProgressUpdate(taskMessage.data);
                return;
            default:
                return;
        }
    }
}
