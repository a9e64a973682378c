package app.ads.loader;

class SendTask implements Runnable {
  SendTask(BaseAdLoader manager) {
    this.manager = manager;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.markFirstAttempt(this.manager.getAdKey());
    this.manager.onHidden();
  }
}
