/*
 * Runnable for a hidden ad: refreshAd reports the key and starts a new load, then onDismissed ends
 * the show.
 */
package app.ads.loader;

class AdHiddenTask implements Runnable {
  AdHiddenTask(BaseAdLoader adManager) {
    this.manager = adManager;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.refreshAd(this.manager.getAdKey());
    this.manager.onDismissed();
  }
}
