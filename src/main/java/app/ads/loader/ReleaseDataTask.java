/*
 * Records the start under the ad key, then calls releaseData.
 */
package app.ads.loader;

class ReleaseDataTask implements Runnable {
  ReleaseDataTask(BaseAdLoader manager) {
    this.manager = manager;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.recordStart(this.manager.getAdKey());
    this.manager.releaseData();
  }
}
