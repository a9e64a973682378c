/*
 * Calls the loader's scheduleRetry with no delay argument, unlike DelayedRetryTask.
 */
package app.ads.loader;

class RetryTask implements Runnable {
  RetryTask(BaseAdLoader min) {
    this.manager = min;
  }
  
  private final BaseAdLoader manager;
  
  @Override
  public void run() {
    this.manager.scheduleRetry();
  }
}
