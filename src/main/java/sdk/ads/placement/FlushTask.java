package sdk.ads.placement;

class FlushTask implements Runnable {
    final StartupDispatcher target;

    FlushTask(StartupDispatcher target) {
        this.target = target;
    }

    @Override
    public void run() {
        BusPlacementFacade.helper.verify();
    }
}
