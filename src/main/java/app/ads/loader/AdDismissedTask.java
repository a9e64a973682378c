package app.ads.loader;

/**
 * Notifies the host that the ad was dismissed.
 */
class AdDismissedTask implements Runnable {

    final BaseAdLoader host;

    AdDismissedTask(BaseAdLoader host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.onAdDismissed();
    }
}
