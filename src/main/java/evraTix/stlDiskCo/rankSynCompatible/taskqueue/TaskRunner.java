/*
 * Runs one PrioritizedTask on the scheduler's handler, then calls runNext so that tasks run one
 * after another in a chain. A recoverable task that comes up while the scheduler is paused is
 * re-queued instead of run, and resumePending lets resume() restart the chain. A task that fails
 * without the immediate flag stops the scheduler and rethrows, which ends the chain.
 */
package evraTix.stlDiskCo.rankSynCompatible.taskqueue;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class TaskRunner implements Runnable
{
    final PrioritizedTask task;

    final TaskScheduler scheduler;

    TaskRunner(TaskScheduler scheduler, PrioritizedTask task)
    {
        this.scheduler = scheduler;
        this.task = task;
    }

    @Override
    public void run()
    {
        // Returning without calling runNext halts the chain until resume(). The priority is set
        // before add because the queue places the task on insertion.
        if(scheduler.isPaused() && task.isRecoverable())
        {
            scheduler.resumePending = true;
            // lowest priority value, so it comes first among urgent tasks
            task.setPriority(0);
            Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -40),
                    StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -40, new byte[]{}) + task.toString());
            scheduler.queue.add(task);
            return;
        }

        long start = System.currentTimeMillis();
        Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -40),
                StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -40, new byte[]{}) + start
                + StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -40) + task.toString());

        try
        {
            task.getRunnable().run();
        }
        catch(Exception e)
        {
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -40),
                    StringDecoder.decodeKeyFirst((byte) -40, new byte[]{}, new byte[]{}) + e.getMessage());
            // An immediate task's failure is only logged, and the chain goes on. Otherwise,
            // stopped makes later runNext calls return early, and the throw skips the runNext call
            // below.
            if(!task.isImmediate())
            {
                scheduler.stopped = true;
                throw new RuntimeException(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -40, new byte[]{}),
                        e);
            }
        }

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -40),
                StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -40, new byte[]{}) + elapsed
                + StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -40) + task.toString());

        // runNext polls the next task and posts a new runner to the handler instead of running it
        // on this call stack.
        scheduler.runNext();
    }
}
