/*
 * Runnable that, when run, calls cleanupSession on the MainActivity it was constructed with.
 */
package evraTix.immBlockPl.billing2;

class DelegatingRunnable implements Runnable {
    final MainActivity owner;

    DelegatingRunnable(MainActivity mainActivity) {
        this.owner = mainActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        owner.cleanupSession();
    }
}
