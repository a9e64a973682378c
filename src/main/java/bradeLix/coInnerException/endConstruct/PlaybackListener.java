package bradeLix.coInnerException.endConstruct;

/** 视频状态变化：0 播放，1 暂停，2 停止，3 播放完成 */
interface PlaybackListener {
    void onStateChanged(int id, int state);
}
