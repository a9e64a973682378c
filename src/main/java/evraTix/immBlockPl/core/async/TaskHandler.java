package evraTix.immBlockPl.core.async;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {
    TaskHandler() {
    }

    public void handleMessage(Message msg) {
        TaskMessage obj = (TaskMessage) msg.obj;
        switch (msg.what) {
            case 1:
                obj.task.finish(obj.data[0]);
                return;
            case 2:
                obj.task.onProgressUpdate(obj.data);
                return;
            default:
                return;
        }
    }
}
