/*
 * Runnable that forwards run to the wrapped task, doing nothing when that task is null.
 */
package evraTix.stlDiskCo.rankSynCompatible.share;

class RunnableWrapper implements Runnable {
    final Runnable runnable;
    RunnableWrapper(Runnable runnable){
        this.runnable = runnable;
    }
    @Override
    public void run() {
        if (runnable != null) {
            runnable.run();
        }
    }

}
