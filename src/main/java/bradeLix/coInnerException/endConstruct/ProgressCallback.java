package bradeLix.coInnerException.endConstruct;

class ProgressCallback implements PlaybackListener {
   final ViewMessenger mutable;

   ProgressCallback(ViewMessenger mutable) {
      this.mutable = mutable;
   }

   @Override
   public void onVideoSizeChanged(int width, int height) {
      this.mutable.host.runOnMainBackend(new VideoSizeTask(this.mutable, width, height));
   }
}
