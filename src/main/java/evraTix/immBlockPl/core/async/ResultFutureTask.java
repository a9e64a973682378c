/*
 * FutureTask whose done hook posts a result for the owning BackgroundTask when its callable never
 * set the invoked flag, as after an early cancellation.
 */
package evraTix.immBlockPl.core.async;

import crypto.StringDecoder;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class ResultFutureTask extends FutureTask {
    final BackgroundTask owner;

    ResultFutureTask(BackgroundTask owner, Callable callable) {
        super(callable);
        this.owner = owner;
    }

    protected void done() {
        try {

            // If BackgroundCallable ran, it already posted; checking invoked prevents a duplicate
            // post.
            if (!this.owner.invoked.get()) {
                this.owner.postResult(get());
            }
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
            // Failures in the background work are rethrown unchecked, keeping the original cause.
            throw new RuntimeException(StringDecoder.decodeKeyFirst((byte) 69,
                    new byte[]{},
                    new byte[]{}),
                    e.getCause());
        } catch (CancellationException e) {
            // A task cancelled before it ran posts null, so the owner still receives a result.
            if (!this.owner.invoked.get()) {
                this.owner.postResult(null);
            }
        }
    }
}
