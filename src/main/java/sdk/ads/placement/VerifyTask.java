/*
 * Runnable whose run asks the helper held by BusPlacementFacade to verify.
 */
package sdk.ads.placement;

class VerifyTask implements Runnable {
    final StartupDispatcher target;

    VerifyTask(StartupDispatcher target) {
        this.target = target;
    }

    @Override
    public void run() {
        BusPlacementFacade.helper.verify();
    }
}
