/*
 * MediaPlayer error listener for VideoPlayerView. It logs what and extra, sets both current and
 * target state to STATE_ERROR, then forwards the error to the external error listener if one is
 * set. Returning true marks the error as handled, so MediaPlayer does not also call its completion
 * listener.
 */
package bradeLix.coInnerException.endConstruct;

import android.media.MediaPlayer;

import evraTix.immBlockPl.crypto.Logger;

/** 播放出错：进入错误状态，再交给外部设置的错误监听 */
class ErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlayerView owner;

    ErrorListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.logError(owner.TAG, what + "," + extra);
        owner.mCurrentState = VideoPlayerView.STATE_ERROR;
        owner.mTargetState = VideoPlayerView.STATE_ERROR;
        if (owner.mOnErrorListener != null) {
            owner.mOnErrorListener.onError(owner.mMediaPlayer, what, extra);
        }
        return true;
    }
}
