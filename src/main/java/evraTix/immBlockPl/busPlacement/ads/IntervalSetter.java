/*
 * Runnable that stores seconds times 1000 into AdScheduler.intervalMillis; the product is computed
 * in int before widening to long.
 */
package evraTix.immBlockPl.busPlacement.ads;

class IntervalSetter implements Runnable {
    final AdScheduler owner;
    final int seconds;

    IntervalSetter(AdScheduler scheduler, int seconds) {
        this.owner = scheduler;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        AdScheduler.intervalMillis = this.seconds * 1000;
    }
}
