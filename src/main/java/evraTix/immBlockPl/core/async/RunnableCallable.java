/*
 * Adapts a Runnable to a Callable: call runs it and then returns the fixed result given at
 * construction.
 */
package evraTix.immBlockPl.core.async;

import java.util.concurrent.Callable;

final class RunnableCallable<T> implements Callable<T> {
    final T result;
    final Runnable runnable;

    RunnableCallable(Runnable runnable, T result) {
        this.runnable = runnable;
        this.result = result;
    }

    public T call() {
        this.runnable.run();
        return this.result;
    }
}
