package app.ads.loader;

class InitTask2 implements Runnable
{
  InitTask2(MaxAdManager adapter) {
    this.helper = adapter;
  }
  
  private final MaxAdManager helper;

  @Override
  public void run() {
    this.helper.initAds();
  }
}
