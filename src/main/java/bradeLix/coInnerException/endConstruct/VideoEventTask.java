/*
 * On run, passes the view id and event code to the static VideoViewHost.braReMenu.
 */
package bradeLix.coInnerException.endConstruct;

/** 把视频事件交给引擎（GL 线程） */
class VideoEventTask implements Runnable {
    final VideoViewHost host;
    final int id;
    final int event;

    VideoEventTask(VideoViewHost host, int id, int event) {
        this.host = host;
        this.id = id;
        this.event = event;
    }

    @Override
    public void run() {
        VideoViewHost.braReMenu(id, event);
    }
}
