/*
 * Posts the MAX SDK start-up by calling initAds on the manager.
 */
package app.ads.loader;

class InitAdsTask implements Runnable
{
  InitAdsTask(MaxAdManager adapter) {
    this.helper = adapter;
  }
  
  private final MaxAdManager helper;

  @Override
  public void run() {
    this.helper.initAds();
  }
}
