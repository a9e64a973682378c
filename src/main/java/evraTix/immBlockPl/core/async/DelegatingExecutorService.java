/*
 * Exposes an ExecutorService as an AbstractExecutorService and forwards every lifecycle, execute,
 * submit and invoke method straight to the wrapped executor. Because all three submit overloads
 * and both forms of invokeAll and invokeAny are overridden, AbstractExecutorService never builds
 * its own FutureTask here, and callers get the delegate's own futures. FinalizingExecutorService
 * builds on this class, so subclasses can add behaviour while the delegate itself stays hidden.
 */
package evraTix.immBlockPl.core.async;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class DelegatingExecutorService extends AbstractExecutorService
{
    /**
     * Never reassigned, so isShutdown and isTerminated always report the state of this one
     * executor.
     */
    private final ExecutorService delegate;

    DelegatingExecutorService(ExecutorService executor)
    {
        this.delegate = executor;
    }

    public boolean awaitTermination(long timeout, TimeUnit unit)
        throws InterruptedException
    {
        return delegate.awaitTermination(timeout, unit);
    }

    /**
     * The command reaches the delegate unchanged, and this method adds no wrapping.
     */
    public void execute(Runnable command)
    {
        delegate.execute(command);
    }

    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
        throws InterruptedException
    {
        return delegate.invokeAll(tasks);
    }

    public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
        throws InterruptedException, ExecutionException
    {
        return delegate.invokeAny(tasks);
    }

    public boolean isShutdown()
    {
        return delegate.isShutdown();
    }

    public boolean isTerminated()
    {
        return delegate.isTerminated();
    }

    public void shutdown()
    {
        delegate.shutdown();
    }

    /**
     * Returns the delegate's list of tasks that never started, exactly as the delegate gives it.
     */
    public List<Runnable> shutdownNow()
    {
        return delegate.shutdownNow();
    }

    public Future<?> submit(Runnable task)
    {
        return delegate.submit(task);
    }

    public <T> List<Future<T>> invokeAll(
        Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
        throws InterruptedException
    {
        return delegate.invokeAll(tasks, timeout, unit);
    }

    public <T> T invokeAny(Collection<? extends Callable<T>> tasks,
        long timeout, TimeUnit unit)
        throws InterruptedException, ExecutionException, TimeoutException
    {
        return delegate.invokeAny(tasks, timeout, unit);
    }

    public <T> Future<T> submit(Callable<T> task)
    {
        return delegate.submit(task);
    }

    public <T> Future<T> submit(Runnable task, T result)
    {
        return delegate.submit(task, result);
    }
}
