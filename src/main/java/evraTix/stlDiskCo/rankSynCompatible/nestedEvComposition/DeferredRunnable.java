/*
 * Starts a new RetrySendThread with the same reporter and context as the given thread, so a retry
 * can be posted to run later.
 */
package evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition;

/** 稍后再起一个同样的发送线程 */
class DeferredRunnable implements Runnable {
    final RetrySendThread thread;

    DeferredRunnable(RetrySendThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        new RetrySendThread(thread.reporter, thread.context).start();
    }
}
