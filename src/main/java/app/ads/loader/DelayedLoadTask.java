/*
 * Posts a deferred call to the loader's scheduleLoad, carrying the delay fixed at construction.
 */
package app.ads.loader;

class DelayedLoadTask implements Runnable {
    final BaseAdLoader owner;
    final long delayMillis;

    DelayedLoadTask(BaseAdLoader host, long millis) {
        this.owner = host;
        this.delayMillis = millis;
    }

    @Override
    public void run() {
        owner.scheduleLoad(delayMillis);
    }
}
