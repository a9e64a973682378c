package sdk.ads.placement;

class InvokeRunnable implements Runnable {
 final StartupDispatcher dispatcher;
 InvokeRunnable(StartupDispatcher dispatcher) {
  this.dispatcher = dispatcher;
 }
 @Override
 public void run() {
  BusPlacementFacade.helper.verify();
 }
}
