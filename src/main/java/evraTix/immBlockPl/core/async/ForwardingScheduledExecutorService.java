/*
 * Executor wrapper that leaves plain execution to DelegatingExecutorService and forwards each of
 * the four scheduling methods unchanged to the same ScheduledExecutorService.
 */
package evraTix.immBlockPl.core.async;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class ForwardingScheduledExecutorService extends DelegatingExecutorService implements ScheduledExecutorService {
    /**
     * A second, typed reference to the delegate so the scheduling calls need no cast.
     */
    private final ScheduledExecutorService scheduledDelegate;

    ForwardingScheduledExecutorService(ScheduledExecutorService delegate) {
        super(delegate);
        this.scheduledDelegate = delegate;
    }

    /**
     * No wrapping of the command or the future happens here; the caller gets the delegate's own
     * ScheduledFuture.
     */
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return this.scheduledDelegate.schedule(command, delay, unit);
    }

    /**
     * Keeps the delegate's fixed-rate meaning, where periods count from start times rather than
     * completions.
     */
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        return this.scheduledDelegate.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return this.scheduledDelegate.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return this.scheduledDelegate.schedule(callable, delay, unit);
    }
}
