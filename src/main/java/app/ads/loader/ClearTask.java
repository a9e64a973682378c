package app.ads.loader;

class ClearTask implements Runnable
{
  ClearTask(BaseAdLoader loader) {
    this.manager = loader;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.onPause();
  }
}
