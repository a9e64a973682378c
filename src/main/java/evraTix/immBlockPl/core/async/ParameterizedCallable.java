/*
 * Callable base class that carries a params array for its subclasses to use.
 */
package evraTix.immBlockPl.core.async;

import java.util.concurrent.Callable;

abstract class ParameterizedCallable<Params, Result> implements Callable<Result> {

	Params[] params;
}
