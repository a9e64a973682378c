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
            case 0: host.createView(id); break;
            case 1: host.removeViewById(id); break;
            case 2: host.dispatchText(id, msg.arg2, (String) msg.obj); break;
            case 3: {
                Rect r = (Rect) msg.obj;
                host.setViewBounds(id, r.left, r.top, r.right, r.bottom);
                break;
            }
            case 4: host.startView(id); break;
            case 5: host.pauseView(id); break;
            case 6: host.dispatchRelease(id); break;
            case 7: host.stopView(id); break;
            case 8: host.seekView(id, msg.arg2); break;
            case 9: host.setViewVisible(id, msg.arg2 == 1); break;
            case 10: host.startStep(id); break;
            case 11: host.setViewAttached(id, msg.arg2 == 1); break;
            case 12: {
                Rect r = (Rect) msg.obj;
                host.dispatchSignal(id, msg.arg2 == 1, r.right, r.bottom);
                break;
            }
        }
    }
}
