package app.ads.loader;

/**
 * Wrapper invoking {@link BaseAdLoader#retryBannerLoad()}.
 */
class BannerRetryTask implements Runnable {

    /** Owning object. */
    final BaseAdLoader owner;

    /**
     * Creates a wrapper bound to the provided owner instance.
     *
     * @param loader target object
     */
    BannerRetryTask(BaseAdLoader loader) {
        this.owner = loader;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        owner.retryBannerLoad();
    }
}
