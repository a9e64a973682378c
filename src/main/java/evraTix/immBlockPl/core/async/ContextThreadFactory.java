/*
 * Thread factory that records the creating thread's access-control context and context class
 * loader at construction, wrapping each runnable in ContextAwareRunnable before
 * NumberedThreadFactory names the thread.
 */
package evraTix.immBlockPl.core.async;

import java.security.AccessControlContext;
import java.security.AccessController;

class ContextThreadFactory extends NumberedThreadFactory {
    final AccessControlContext accessControlContext = AccessController.getContext();

    final ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();

    ContextThreadFactory() {
    }

    public Thread newThread(final Runnable r) {
        return super.newThread(new ContextAwareRunnable(this, r));
    }
}
