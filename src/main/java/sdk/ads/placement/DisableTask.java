/*
 * A Runnable that disables its BusAdManager, so that manager's later scheduling calls post
 * nothing.
 */
package sdk.ads.placement;

class DisableTask implements Runnable {
    final BusAdManager target;

    DisableTask(BusAdManager target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.disable();
    }
}
