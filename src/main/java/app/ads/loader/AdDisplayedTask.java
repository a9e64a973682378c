/*
 * Runnable that reports the owner's ad key through recordPause, then marks the ad as shown with
 * onAdShown.
 */
package app.ads.loader;

class AdDisplayedTask implements Runnable {
  AdDisplayedTask(BaseAdLoader adManager) {
    this.manager = adManager;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.recordPause(this.manager.getAdKey());
    this.manager.onAdShown();
  }
}
