package app.ads.loader;

/**
 * Notifies the host that the ad was dismissed.
 */
class AdDestroyTask implements Runnable {

    final ScheduledAdHost host;

    AdDestroyTask(ScheduledAdHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.onAdDismissed();
    }
}
