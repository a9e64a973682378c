package evraTix.immBlockPl.core.async;

import java.security.PrivilegedExceptionAction;
import java.util.concurrent.Callable;

class PrivilegedCallable2 implements Callable<Object> {

	final PrivilegedExceptionAction action;

	PrivilegedCallable2(PrivilegedExceptionAction action) {
		this.action = action;
	}

	@Override
	public Object call() throws Exception {
		return this.action.run();
	}
}
