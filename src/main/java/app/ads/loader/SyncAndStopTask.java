package app.ads.loader;

/**
 * Wrapper invoking {@link BaseAdLoader#recordTiming} and {@link BaseAdLoader#stopSync()}.
 */
class SyncAndStopTask implements Runnable {

    /** Owning instance. */
    final BaseAdLoader owner;

    /**
     * Creates a wrapper bound to the provided owner instance.
     *
     * @param loader owning object
     */
    SyncAndStopTask(BaseAdLoader loader) {
        this.owner = loader;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        owner.recordTiming(owner.getAdKey());
        owner.stopSync();
    }
}
