package evraTix.immBlockPl.core.async;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class ForwardingScheduledExecutorService extends DelegatingExecutorService implements ScheduledExecutorService {
    private final ScheduledExecutorService delegate2;

    ForwardingScheduledExecutorService(ScheduledExecutorService delegate) {
        super(delegate);
        this.delegate2 = delegate;
    }

    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return this.delegate2.schedule(command, delay, unit);
    }

    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        return this.delegate2.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return this.delegate2.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    public <V> ScheduledFuture<V> schedule(Callable<V> tCallable, long v, TimeUnit timeUnit) {
        return this.delegate2.schedule(tCallable, v, timeUnit);
    }
}
