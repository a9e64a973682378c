/*
 * Adapts the loader's refreshAd call to a Runnable, executing it on whichever thread calls run.
 */
package app.ads.loader;

class RefreshRunnable implements Runnable {
    final BaseAdLoader manager;
    RefreshRunnable(BaseAdLoader manager) { this.manager = manager; }
    @Override
    public void run() { manager.refreshAd(); }
}
