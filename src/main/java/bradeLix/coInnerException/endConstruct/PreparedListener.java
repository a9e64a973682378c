package bradeLix.coInnerException.endConstruct;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
   final VideoPlayerView owner;

   PreparedListener(VideoPlayerView owner) {
      this.owner = owner;
   }

   @Override
   public void onPrepared(MediaPlayer mp) {
      this.owner.currentState = 2;
      if (this.owner.preparedListener != null) {
         this.owner.preparedListener.onPrepared(this.owner.mediaPlayer);
      }

      this.owner.videoWidth = mp.getVideoWidth();
      this.owner.videoHeight = mp.getVideoHeight();
      int seekToPosition = this.owner.pendingSeek;
      if (seekToPosition != 0) {
         this.owner.seekTo(seekToPosition);
      }

      if (this.owner.videoWidth != 0 && this.owner.videoHeight != 0) {
         this.owner.updateLayout();
      }

      if (this.owner.targetState == 3) {
         this.owner.start();
      }

   }
}
