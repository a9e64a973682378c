package app.ads.loader;

class ShowTask implements Runnable {
  ShowTask(BaseAdLoader min) {
    this.manager = min;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.onStop();
  }
}
