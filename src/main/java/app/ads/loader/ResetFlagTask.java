/*
 * Clears the gate's loaded flag before running the wrapped task, so that task sees it false.
 */
package app.ads.loader;

class ResetFlagTask implements Runnable {
  ResetFlagTask(NativeAdLoadGate gate, Runnable next) {
    this.gate = gate;
    this.next = next;
  }
  
  private final NativeAdLoadGate gate;
  
  private final Runnable next;
  
  @Override
  public void run() {
    this.gate.loaded = false;
    this.next.run();
  }
}
