/*
 * Runnable that a busy session gate runs later; it forwards the stored starter's tag and message
 * to the loader's postTask.
 */
package app.ads.loader;

class SessionStarterCallback implements Runnable {
    final SessionStarter starter;

    SessionStarterCallback(SessionStarter starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        SessionStarter current = starter;
        current.loader.postTask(current.tag, current.message);
    }
}
