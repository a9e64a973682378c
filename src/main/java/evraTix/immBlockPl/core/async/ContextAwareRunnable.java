package evraTix.immBlockPl.core.async;

import java.security.AccessController;

class ContextAwareRunnable implements Runnable {

    final ContextThreadFactory executor;

    final Runnable delegate;

    ContextAwareRunnable(ContextThreadFactory executor, Runnable delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void run() {
      AccessController.doPrivileged(new ContextClassLoaderRunAction(this),
        executor.accessControlContext);
    }
}
