package app.ads.loader;

/**
 * Runs the host's interstitial load retry.
 */
class AdLoadTask implements Runnable {

    final BaseAdLoader host;

    AdLoadTask(BaseAdLoader host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.retryInterstitialLoad();
    }
}
