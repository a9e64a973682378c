/*
 * Runnable wrapper that calls onStop on the loader passed to its constructor.
 */
package app.ads.loader;

class StopTask implements Runnable {
  StopTask(BaseAdLoader min) {
    this.manager = min;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.onStop();
  }
}
