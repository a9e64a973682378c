package app.ads.loader;

class ResetFlagTask implements Runnable {
  ResetFlagTask(NativeAdLoadGate native_, Runnable runnable1) {
    this.loader = native_;
    this.next = runnable1;
  }
  
  private final NativeAdLoadGate loader;
  
  private final Runnable next;
  
  @Override
  public void run() {
    this.loader.loaded = false;
    this.next.run();
  }
}
