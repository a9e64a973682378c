/*
 * Callable that runs the owning task's background work on a lowered-priority thread and posts its
 * result.
 */
package evraTix.immBlockPl.core.async;

class BackgroundCallable extends ParameterizedCallable {
    final BackgroundTask owner;

    BackgroundCallable(BackgroundTask owner) {
        this.owner = owner;
    }

    public Object call() throws Exception {
        // Marks the task invoked so ResultFutureTask.done skips a second post.
        this.owner.invoked.set(true);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        return this.owner.postResult(this.owner.doInBackground(this.params));
    }
}
