/*
 * Copies each buffering percentage the MediaPlayer reports into its owning VideoPlayerView, so
 * that getBufferPercentage can return it.
 */
package bradeLix.coInnerException.endConstruct;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final VideoPlayerView owner;

    BufferingListener(VideoPlayerView owner) {

        this.owner = owner;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        owner.mCurrentBufferPercentage = percent;
    }
}
