/*
 * Defers a call to the loader's scheduleShow with the delay captured at construction.
 */
package app.ads.loader;

class DelayedShowTask implements Runnable {
  DelayedShowTask(BaseAdLoader adManager, long delay) {
    this.manager = adManager;
    this.delay = delay;
  }
  
  private final BaseAdLoader manager;
  
  private final long delay;
  
  @Override
  public void run() {
    this.manager.scheduleShow(this.delay);
  }
}
