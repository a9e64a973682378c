/*
 * Calls recursiveAssiManipulator.resumeAll and then opConcrete.placeholderStop, in that order.
 */
package evraTix.immBlockPl.billing2;

import sdk.ads.placement.recursiveAssiManipulator;

class RefreshTask implements Runnable {
    final MainActivity host;
    RefreshTask(MainActivity mainActivity) {
        host = mainActivity;
    }

    @Override
    public void run() {
        recursiveAssiManipulator.resumeAll();
        opConcrete.placeholderStop();
    }
}
