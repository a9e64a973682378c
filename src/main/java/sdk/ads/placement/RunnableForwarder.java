/*
 * A Runnable wrapper whose run hands its target to PlacementRegistry.runDelayed500 instead of
 * running it directly.
 */
package sdk.ads.placement;

class RunnableForwarder implements Runnable {
    final Runnable target;

    RunnableForwarder(final Runnable target) {
        this.target = target;
    }

    @Override
    public void run() {
        PlacementRegistry.runDelayed500(target);
    }
}
