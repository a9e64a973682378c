/*
 * Queues runnables, each wrapped in ReleasingRunnable, and hands them one at a time to
 * BackgroundTask.poolExecutor.
 */
package evraTix.immBlockPl.core.async;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

class SerialExecutor implements Executor {
    Runnable active = null;

    final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    SerialExecutor() {
    }

    /**
     * Takes the next queued task; an empty queue leaves active null, so the next execute starts
     * dispatch again.
     */
    protected synchronized void scheduleNext() {
        Runnable runnable = this.tasks.poll();
        this.active = runnable;
        if (runnable != null) {
            BackgroundTask.poolExecutor.execute(this.active);
        }
    }

    public synchronized void execute(final Runnable r) {
        this.tasks.offer(new ReleasingRunnable(this, r));
        if (this.active == null) {
            scheduleNext();
        }
    }
}
