/*
 * Calls the loader's scheduleDelayed with the millisecond delay fixed at construction, reusing
 * that value on every run.
 */
package app.ads.loader;

class TimedActionRunnable implements Runnable {
    final BaseAdLoader manager;
    final long delayMillis;
    TimedActionRunnable(BaseAdLoader manager, long delayMillis) { this.manager = manager; this.delayMillis = delayMillis; }
    @Override
    public void run() { manager.scheduleDelayed(delayMillis); }
}
