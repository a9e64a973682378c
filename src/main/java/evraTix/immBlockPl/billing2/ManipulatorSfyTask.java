package evraTix.immBlockPl.billing2;

import sdk.ads.placement.recursiveAssiManipulator;

// Odłożona pauza reklam (gdy kolejka zadań jeszcze nie jest pusta)
class ManipulatorSfyTask implements Runnable {
    final MainActivity owner;

    ManipulatorSfyTask(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        recursiveAssiManipulator.pauseAll();
    }
}
