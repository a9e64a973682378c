package bradeLix.coInnerException.endConstruct;

/** 把视频事件交给引擎（GL 线程） */
class VideoSizeTask implements Runnable {
    final VideoViewHost host;
    final int id;
    final int event;

    VideoSizeTask(VideoViewHost host, int id, int event) {
        this.host = host;
        this.id = id;
        this.event = event;
    }

    @Override
    public void run() {
        VideoViewHost.braReMenu(id, event);
    }
}
