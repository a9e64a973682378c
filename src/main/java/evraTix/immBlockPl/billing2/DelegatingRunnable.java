package evraTix.immBlockPl.billing2;

class DelegatingRunnable implements Runnable {
    final MainActivity task;

    DelegatingRunnable(MainActivity mainActivity) {
        this.task = mainActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        task.cleanupSession();
    }
}
