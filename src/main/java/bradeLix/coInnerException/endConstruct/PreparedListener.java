/*
 * Once the MediaPlayer is prepared, marks the owning VideoPlayerView as prepared and notifies its
 * listener. It then records the video size and applies any pending seek. The view is laid out
 * again only when both dimensions are known, and playback starts if playing was requested earlier.
 */
package bradeLix.coInnerException.endConstruct;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
   final VideoPlayerView owner;

   PreparedListener(VideoPlayerView owner) {
      this.owner = owner;
   }

   @Override
   public void onPrepared(MediaPlayer mp) {
      this.owner.mCurrentState = VideoPlayerView.STATE_PREPARED;
      if (this.owner.mOnPreparedListener != null) {
         this.owner.mOnPreparedListener.onPrepared(this.owner.mMediaPlayer);
      }

      this.owner.mVideoWidth = mp.getVideoWidth();
      this.owner.mVideoHeight = mp.getVideoHeight();
      int seekToPosition = this.owner.mSeekWhenPrepared;
      if (seekToPosition != 0) {
         this.owner.seekTo(seekToPosition);
      }

      // A width or height of 0 means the size is not known yet, so the layout is left unchanged.
      if (this.owner.mVideoWidth != 0 && this.owner.mVideoHeight != 0) {
         this.owner.updateViewLayout();
      }

      // Playback starts only if the target state was set to playing before preparation finished.
      if (this.owner.mTargetState == VideoPlayerView.STATE_PLAYING) {
         this.owner.start();
      }

   }
}
