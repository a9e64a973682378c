/*
 * When playback ends, releases the player, sets both current and target state to completed, and
 * reports state 3 for this video.
 */
package bradeLix.coInnerException.endConstruct;

import android.media.MediaPlayer;

/** 视频播放完成：释放播放器并报告事件 3 */
class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayerView owner;

    CompletionListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.releasePlayer(true);
        owner.mCurrentState = VideoPlayerView.STATE_PLAYBACK_COMPLETED;
        owner.mTargetState = VideoPlayerView.STATE_PLAYBACK_COMPLETED;
        // Without a listener, only the states change.
        if (owner.playbackListener != null) {
            owner.playbackListener.onStateChanged(owner.videoId, 3);
        }
    }
}
