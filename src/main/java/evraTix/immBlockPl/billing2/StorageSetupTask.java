package evraTix.immBlockPl.billing2;

import evraTix.stlDiskCo.rankSynCompatible.copPro;

// Przygotowanie katalogu danych gry przed inicjalizacją
class StorageSetupTask implements Runnable {
    final MainActivity owner;

    StorageSetupTask(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        copPro.initStoragePath(owner);
    }
}
