/*
 * Runnable form of the loader's scheduleRetry, keeping the delay given when the task was built.
 */
package app.ads.loader;

class DelayedRetryTask implements Runnable {
    final BaseAdLoader manager;
    final long delayMillis;

    DelayedRetryTask(BaseAdLoader manager, long delayMillis) {
        this.manager = manager;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        manager.scheduleRetry(delayMillis);
    }
}
