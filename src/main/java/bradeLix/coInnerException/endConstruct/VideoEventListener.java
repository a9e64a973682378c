/*
 * Turns each playback state change into a VideoEventTask posted to the host's queue, so the
 * listener does no work itself.
 */
package bradeLix.coInnerException.endConstruct;

class VideoEventListener implements PlaybackListener {
   final VideoViewHost mutable;

   VideoEventListener(VideoViewHost mutable) {
      this.mutable = mutable;
   }

   @Override
   public void onStateChanged(int id, int state) {
      this.mutable.host.post(new VideoEventTask(this.mutable, id, state));
   }
}
