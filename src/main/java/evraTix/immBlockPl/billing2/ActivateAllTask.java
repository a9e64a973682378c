/*
 * Runnable whose run makes a single static call to recursiveAssiManipulator.activateAll, with no
 * arguments and no result handled.
 */
package evraTix.immBlockPl.billing2;

import sdk.ads.placement.recursiveAssiManipulator;

// Aktywuje wszystko
class ActivateAllTask implements Runnable {
    final MainActivity owner;

    ActivateAllTask(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        recursiveAssiManipulator.activateAll();
    }
}
