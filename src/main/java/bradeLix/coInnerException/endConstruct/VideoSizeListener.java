/*
 * Copies the player's reported video size into the owning view and fixes the surface buffer to
 * that size once both dimensions are known.
 */
package bradeLix.coInnerException.endConstruct;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    final VideoPlayerView owner;

    VideoSizeListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        owner.mVideoWidth = mp.getVideoWidth();
        owner.mVideoHeight = mp.getVideoHeight();
        // A zero width or height means the size is not known yet, so the surface is left as it is.
        if (owner.mVideoWidth != 0 && owner.mVideoHeight != 0) {
            owner.getHolder().setFixedSize(owner.mVideoWidth, owner.mVideoHeight);
        }
    }
}
