/*
 * Runnable for a stopped ad: it reports the owner's key, then onAdStopped ends the show the same
 * way a dismissal does.
 */
package app.ads.loader;

class AdStoppedTask implements Runnable {
  AdStoppedTask(BaseAdLoader manager) {
    this.manager = manager;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.recordStartTimes(this.manager.getAdKey());
    this.manager.onAdStopped();
  }
}
