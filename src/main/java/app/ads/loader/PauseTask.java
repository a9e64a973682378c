/*
 * Runnable that calls the owning loader's onPause when run.
 */
package app.ads.loader;

class PauseTask implements Runnable
{
  PauseTask(BaseAdLoader loader) {
    this.manager = loader;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.onPause();
  }
}
