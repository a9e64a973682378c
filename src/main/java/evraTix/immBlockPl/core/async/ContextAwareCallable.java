/*
 * Wraps a Callable so that it later runs under the access control context and context class loader
 * of the thread that built it. call hands this wrapper to ClassLoaderSwitchingAction through
 * doPrivileged.
 */
package evraTix.immBlockPl.core.async;

import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.concurrent.Callable;

final class ContextAwareCallable<T> implements Callable<T> {

  final Callable<T> delegate;

  private final AccessControlContext accessControlContext;

  final ClassLoader classLoader;

  ContextAwareCallable(Callable<T> delegate) {
    this.delegate = delegate;
    this.accessControlContext = AccessController.getContext();
    this.classLoader = Thread.currentThread().getContextClassLoader();
  }

  @Override
  public T call() throws Exception {
    try {
      return (T) AccessController.doPrivileged(new ClassLoaderSwitchingAction(this),
          this.accessControlContext);
    } catch (PrivilegedActionException e) {
      // Unwraps the checked exception thrown by the delegate, so callers see it and not the
      // PrivilegedActionException.
      throw e.getException();
    }
  }
}
