package evraTix.immBlockPl.billing2;

import sdk.ads.placement.recursiveAssiManipulator;

// Task niszczenia wszystkiego
class ManipulatorDestroyTask implements Runnable {
    final MainActivity owner;

    ManipulatorDestroyTask(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        recursiveAssiManipulator.destroyAll();
    }
}
