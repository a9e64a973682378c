package evraTix.immBlockPl.billing2;

import sdk.ads.placement.recursiveAssiManipulator;

// Odłożona pauza reklam (gdy kolejka zadań jeszcze nie jest pusta)
class PauseAllTask implements Runnable {
    final MainActivity owner;

    PauseAllTask(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        recursiveAssiManipulator.pauseAll();
    }
}
