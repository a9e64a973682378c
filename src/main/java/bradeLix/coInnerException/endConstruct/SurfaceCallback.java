/*
 * Ties the video view's surface lifecycle to its player. Creating the surface records the holder
 * and opens the video. Destroying it clears the holder and releases the player, target state
 * included. A size change starts playback, after any pending seek, only when playing was requested
 * and the surface matches the video's dimensions exactly.
 */
package bradeLix.coInnerException.endConstruct;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
    final VideoPlayerView owner;

    SurfaceCallback(VideoPlayerView owner) {

        this.owner = owner;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

        boolean isValidState = (owner.mTargetState == VideoPlayerView.STATE_PLAYING);

        boolean hasValidSize = (owner.mVideoWidth == w && owner.mVideoHeight == h);

        if (owner.mMediaPlayer != null && isValidState && hasValidSize) {

            if (owner.mSeekWhenPrepared != 0) {

                owner.seekTo(owner.mSeekWhenPrepared);
            }

            owner.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        owner.mSurfaceHolder = holder;

        owner.openVideo();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        owner.mSurfaceHolder = null;

        owner.releasePlayer(true);
    }
}
