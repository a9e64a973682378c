package app.ads.loader;

/**
 * Notifies the host that the ad was dismissed.
 */
class AdDestroyTask implements Runnable {

    final BaseAdLoader host;

    AdDestroyTask(BaseAdLoader host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.onAdDismissed();
    }
}
