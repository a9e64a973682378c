package app.ads.loader;

class ResumeTask implements Runnable {
  ResumeTask(BaseAdLoader min) {
    this.manager = min;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.scheduleRetry();
  }
}
