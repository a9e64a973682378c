package app.ads.loader;

/**
 * Runs the host's interstitial load retry.
 */
class InterstitialRetryTask implements Runnable {

    final BaseAdLoader host;

    InterstitialRetryTask(BaseAdLoader host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.retryInterstitialLoad();
    }
}
