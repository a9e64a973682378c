package app.ads.loader;

class SaveTask implements Runnable {
  SaveTask(BaseAdLoader manager) {
    this.manager = manager;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.recordStartTimes(this.manager.getAdKey());
    this.manager.onAdStopped();
  }
}
