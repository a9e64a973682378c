/*
 * Bridge for PrivilegedCallable: inside doPrivileged, run calls the wrapped callable, and any
 * checked exception comes back wrapped in PrivilegedActionException.
 */
package evraTix.immBlockPl.core.async;

import java.security.PrivilegedExceptionAction;

class PrivilegedCallRunner implements PrivilegedExceptionAction {
    final PrivilegedCallable owner;

    PrivilegedCallRunner(PrivilegedCallable privilegedCallable) {
        this.owner = privilegedCallable;
    }

    public Object run() throws Exception {
        return this.owner.delegate.call();
    }
}
