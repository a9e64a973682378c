/*
 * Adapts a PrivilegedAction to a Callable: call runs the action directly and returns its result.
 */
package evraTix.immBlockPl.core.async;

import java.security.PrivilegedAction;
import java.util.concurrent.Callable;

class PrivilegedActionCallable implements Callable<Object> {
    final PrivilegedAction action;

    PrivilegedActionCallable(PrivilegedAction action) {
        this.action = action;
    }

    public Object call() {
        return this.action.run();
    }
}
