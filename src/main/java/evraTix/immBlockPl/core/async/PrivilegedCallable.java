/*
 * Callable that records the caller's access-control context when built and later runs its delegate
 * under that context through PrivilegedCallRunner.
 */
package evraTix.immBlockPl.core.async;

import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.concurrent.Callable;

final class PrivilegedCallable<T> implements Callable<T> {
    private final AccessControlContext context;
    final Callable<T> delegate;

    PrivilegedCallable(Callable<T> callable) {
        this.delegate = callable;
        // Captured at construction, so the delegate runs with its creator's context rather than
        // the executing thread's.
        this.context = AccessController.getContext();
    }

    public T call() throws Exception {
        try {
            return (T) AccessController.doPrivileged(new PrivilegedCallRunner(this), this.context);
        } catch (PrivilegedActionException e) {
            // Rethrows the delegate's original checked exception.
            throw e.getException();
        }
    }
}
