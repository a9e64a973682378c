/*
 * Runnable that a busy backup gate runs later; it forwards the stored starter's tag and message to
 * the loader's postLoadEvent.
 */
package app.ads.loader;

class BackupSessionCallback implements Runnable {
    final BackupSessionStarter starter;

    BackupSessionCallback(BackupSessionStarter starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        BackupSessionStarter current = starter;
        current.loader.postLoadEvent(current.tag, current.message);
    }
}
