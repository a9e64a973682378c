package app.ads.loader;

class ReleaseTask implements Runnable {
  ReleaseTask(BaseAdLoader manager) {
    this.manager = manager;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.recordStart(this.manager.getAdKey());
    this.manager.releaseData();
  }
}
