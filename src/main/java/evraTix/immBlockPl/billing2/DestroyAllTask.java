/*
 * A runnable that calls recursiveAssiManipulator.destroyAll() when executed, holding a
 * MainActivity reference it does not read.
 */
package evraTix.immBlockPl.billing2;

import sdk.ads.placement.recursiveAssiManipulator;

// Task niszczenia wszystkiego
class DestroyAllTask implements Runnable {
    final MainActivity owner;

    DestroyAllTask(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        recursiveAssiManipulator.destroyAll();
    }
}
