package app.ads.loader;

class RefreshTask3 implements Runnable {
  RefreshTask3(BaseAdLoader adManager) {
    this.manager = adManager;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.refreshAd(this.manager.getAdKey());
    this.manager.onDismissed();
  }
}
