package app.ads.loader;

/**
 * Wrapper invoking {@link BaseAdLoader#markTimestamps} and {@link BaseAdLoader#stopLoading()}.
 */
class AdLoadedTask implements Runnable {

    /** Owning instance. */
    final BaseAdLoader owner;

    /**
     * Creates a wrapper bound to the provided owner instance.
     *
     * @param loader owning object
     */
    AdLoadedTask(BaseAdLoader loader) {
        this.owner = loader;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        owner.markTimestamps(owner.getAdKey());
        owner.stopLoading();
    }
}
