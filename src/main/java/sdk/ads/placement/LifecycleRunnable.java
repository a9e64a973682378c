package sdk.ads.placement;

class LifecycleRunnable implements Runnable {
    final BusAdManager target;

    LifecycleRunnable(BusAdManager target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.disable();
    }
}
