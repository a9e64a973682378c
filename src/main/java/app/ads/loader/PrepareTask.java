package app.ads.loader;

/**
 * Wrapper invoking {@link BaseAdLoader#onPrepare()}.
 */
class PrepareTask implements Runnable {

    /** Owning instance. */
    final BaseAdLoader owner;

    /**
     * Creates a wrapper bound to the provided owner instance.
     *
     * @param loader owning object
     */
    PrepareTask(BaseAdLoader loader) {
        this.owner = loader;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        owner.onPrepare();
    }
}
