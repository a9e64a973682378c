/*
 * Runnable that calls HostBridge.initStoragePath with the owning MainActivity when run, so that
 * activity stays referenced until the task has run.
 */
package evraTix.immBlockPl.billing2;

import evraTix.stlDiskCo.rankSynCompatible.HostBridge;

// Przygotowanie katalogu danych gry przed inicjalizacją
class StorageSetupTask implements Runnable {
    final MainActivity owner;

    StorageSetupTask(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HostBridge.initStoragePath(owner);
    }
}
