package app.ads.loader;

class PauseTask2 implements Runnable {
  PauseTask2(BaseAdLoader adManager) {
    this.manager = adManager;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.recordPause(this.manager.getAdKey());
    this.manager.onAdShown();
  }
}
