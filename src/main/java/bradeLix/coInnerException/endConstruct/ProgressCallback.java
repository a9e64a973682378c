package bradeLix.coInnerException.endConstruct;

class ProgressCallback implements PlaybackListener {
   final VideoViewHost mutable;

   ProgressCallback(VideoViewHost mutable) {
      this.mutable = mutable;
   }

   @Override
   public void onStateChanged(int id, int state) {
      this.mutable.host.post(new VideoSizeTask(this.mutable, id, state));
   }
}
