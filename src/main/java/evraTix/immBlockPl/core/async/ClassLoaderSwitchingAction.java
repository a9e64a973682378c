/*
 * Runs the wrapped task's delegate with the thread's context class loader set to the loader that
 * task captured, then restores the previous loader, even when the delegate throws.
 */
package evraTix.immBlockPl.core.async;

import java.security.PrivilegedExceptionAction;

class ClassLoaderSwitchingAction implements PrivilegedExceptionAction {

	final ContextAwareCallable task;

	ClassLoaderSwitchingAction(ContextAwareCallable task) {
		this.task = task;
	}

	@Override
	public Object run() throws Exception {
		Thread thread = Thread.currentThread();
		ClassLoader oldClassLoader = null;
		try {
			ClassLoader currentClassLoader = thread.getContextClassLoader();
			// The loader is swapped only when it differs; otherwise oldClassLoader stays null and
			// finally leaves the thread untouched.
			if (this.task.classLoader != currentClassLoader) {
				oldClassLoader = currentClassLoader;
				thread.setContextClassLoader(this.task.classLoader);
			}

			return this.task.delegate.call();
		} finally {
			if (oldClassLoader != null) {
				thread.setContextClassLoader(oldClassLoader);
			}
		}
	}
}
