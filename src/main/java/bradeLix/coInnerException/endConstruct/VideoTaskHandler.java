/*
 * Runs on the main looper and turns each message into one VideoViewHost call: arg1 is always the
 * view id, arg2 carries an extra int or flag, and obj a String or Rect. Unknown codes are ignored.
 */
package bradeLix.coInnerException.endConstruct;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 视频消息（主线程）：0 创建，1 移除，2 设置来源，3 位置大小，4 播放，5 暂停，6 继续，7 停止，
 * 8 跳转，9 显示，10 重播，11 保持比例，12 全屏。Rect 的 left/top/right/bottom 即 x/y/宽/高。
 */
class VideoTaskHandler extends Handler {
    final VideoViewHost host;

    VideoTaskHandler(VideoViewHost host) {
        super(Looper.getMainLooper());
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        int id = msg.arg1;
        switch (msg.what) {
            case VideoViewHost.MSG_CREATE_VIEW: host.createView(id); break;
            case VideoViewHost.MSG_REMOVE_VIEW: host.removeViewById(id); break;
            case VideoViewHost.MSG_SET_SOURCE: host.setViewSource(id, msg.arg2, (String) msg.obj); break;
            case VideoViewHost.MSG_SET_RECT: {
                Rect r = (Rect) msg.obj;
                // Example: left 10, top 20, right 640, bottom 360 place a 640-by-360 view at (10,
                // 20).
                host.setViewBounds(id, r.left, r.top, r.right, r.bottom);
                break;
            }
            case VideoViewHost.MSG_START: host.startView(id); break;
            case VideoViewHost.MSG_PAUSE: host.pauseView(id); break;
            case VideoViewHost.MSG_RESUME: host.resumeView(id); break;
            case VideoViewHost.MSG_STOP: host.stopView(id); break;
            case VideoViewHost.MSG_SEEK: host.seekView(id, msg.arg2); break;
            // Here and below, a flag is true only for arg2 == 1; 0, 2 or any other value mean
            // false.
            case VideoViewHost.MSG_SET_VISIBLE: host.setViewVisible(id, msg.arg2 == 1); break;
            case VideoViewHost.MSG_RESTART: host.restartView(id); break;
            case VideoViewHost.MSG_KEEP_RATIO: host.setKeepAspectRatio(id, msg.arg2 == 1); break;
            case VideoViewHost.MSG_FULL_SCREEN: {
                Rect r = (Rect) msg.obj;
                // Only right and bottom are read, as width and height; left and top are not used
                // here.
                host.setFullScreen(id, msg.arg2 == 1, r.right, r.bottom);
                break;
            }
        }
    }
}
