/*
 * Adapts a PrivilegedExceptionAction to a Callable: call returns whatever the action's run returns
 * and lets its exceptions pass through.
 */
package evraTix.immBlockPl.core.async;

import java.security.PrivilegedExceptionAction;
import java.util.concurrent.Callable;

class PrivilegedExceptionActionCallable implements Callable<Object> {

	final PrivilegedExceptionAction action;

	PrivilegedExceptionActionCallable(PrivilegedExceptionAction action) {
		this.action = action;
	}

	@Override
	public Object call() throws Exception {
		return this.action.run();
	}
}
