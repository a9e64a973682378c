/*
 * Task base class modeled on AsyncTask. executeOnExecutor runs onPreExecute on the calling thread,
 * stores the params in the BackgroundCallable and submits the ResultFutureTask wrapping it.
 * Progress and results are wrapped in TaskMessage and sent to one shared TaskHandler with what
 * codes 2 and 1. finish then picks onCancelled or onPostExecute from the cancelled flag.
 */
package evraTix.immBlockPl.core.async;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs doInBackground on a worker thread and hands progress and the result to the main thread.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    /**
     * Up to 128 tasks wait in the queue, and threads beyond the 2 core ones start only once it is
     * full; idle extra threads stop after 30 seconds. With 4 threads busy and 128 tasks queued, a
     * further submit is rejected.
     */
    static final Executor poolExecutor = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(128), new NumberedThreadFactory());
    static final Executor serialExecutor = new SerialExecutor();
    private static final TaskHandler handler = new TaskHandler();

    final AtomicBoolean invoked = new AtomicBoolean();
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private final BackgroundCallable worker = new BackgroundCallable(this);
    private final ResultFutureTask future = new ResultFutureTask(this, worker);

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * The flag is set before the future is cancelled, so finish calls onCancelled even if the work
     * has already produced a result.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    /** Runs the tasks one after another, like AsyncTask.execute. */
    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(serialExecutor, params);
    }

    public final BackgroundTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... params) {
        // Runs on the caller's thread before the work is queued, so it can prepare state that
        // doInBackground will read.
        onPreExecute();
        worker.params = params;
        executor.execute(future);
        return this;
    }

    protected final void publishProgress(Progress... values) {
        if (!isCancelled()) {
            handler.obtainMessage(2, new TaskMessage(this, (Object[]) values)).sendToTarget();
        }
    }

    Object postResult(Object result) {
        handler.obtainMessage(1, new TaskMessage(this, result)).sendToTarget();
        return result;
    }

    void finish(Result result) {
        if (isCancelled()) {
            onCancelled();
        } else {
            onPostExecute(result);
        }
    }
}
