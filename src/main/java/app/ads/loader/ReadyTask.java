/*
 * Posts a call to the loader's stopLoading.
 */
package app.ads.loader;

class ReadyTask implements Runnable {
  ReadyTask(BaseAdLoader min) {
    this.manager = min;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.stopLoading();
  }
}
