/*
 * Shuts the wrapped executor down when the garbage collector finalizes this wrapper.
 */
package evraTix.immBlockPl.core.async;

import java.util.concurrent.ExecutorService;

class FinalizingExecutorService extends DelegatingExecutorService
{
    FinalizingExecutorService(ExecutorService executor)
    {
        super(executor);
    }

    @Override
    protected void finalize()
    {
        super.shutdown();
    }
}
