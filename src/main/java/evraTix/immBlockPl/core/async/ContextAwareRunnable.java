/*
 * Runs a delegate Runnable through doPrivileged with the thread factory's access control context,
 * using ContextClassLoaderRunAction to set the factory's class loader.
 */
package evraTix.immBlockPl.core.async;

import java.security.AccessController;

class ContextAwareRunnable implements Runnable {

    final ContextThreadFactory threadFactory;

    final Runnable delegate;

    ContextAwareRunnable(ContextThreadFactory threadFactory, Runnable delegate) {
        this.threadFactory = threadFactory;
        this.delegate = delegate;
    }

    @Override
    public void run() {
      AccessController.doPrivileged(new ContextClassLoaderRunAction(this),
        threadFactory.accessControlContext);
    }
}
