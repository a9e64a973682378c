/*
 * When the ad hides, it records the first attempt under the ad key, then calls onHidden.
 */
package app.ads.loader;

class HiddenTask implements Runnable {
  HiddenTask(BaseAdLoader manager) {
    this.manager = manager;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.markFirstAttempt(this.manager.getAdKey());
    this.manager.onHidden();
  }
}
