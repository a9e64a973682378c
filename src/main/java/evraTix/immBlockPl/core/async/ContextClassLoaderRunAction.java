/*
 * Sets the current thread's context class loader to the one held by the wrapper's thread factory,
 * then runs the wrapper's delegate.
 */
package evraTix.immBlockPl.core.async;

import java.security.PrivilegedAction;

class ContextClassLoaderRunAction implements PrivilegedAction<Void> {

    final ContextAwareRunnable wrapper;

    ContextClassLoaderRunAction(ContextAwareRunnable wrapper)
    {
      this.wrapper = wrapper;
    }

    @Override
    public Void run()
    {
      Thread.currentThread().setContextClassLoader(
        wrapper.threadFactory.contextClassLoader);
      wrapper.delegate.run();

      return null;
    }
}
