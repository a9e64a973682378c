package evraTix.stlDiskCo.rankSynCompatible.taskqueue;

import crypto.StringDecoder;

import android.os.Handler;
import android.os.Looper;

import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;

import evraTix.immBlockPl.crypto.Logger;

/**
 * Task manager.
 */
public class TaskScheduler
{
    private static TaskScheduler instance = null;

    static Queue<PrioritizedTask> queue;

    private Handler handler;

    private boolean running;

    private boolean started;

    boolean paused;

    boolean resumePending;

    boolean stopped = false;

    public static final int NONE = 0;

    public static final int SINGLE_WORKER = 1;

    public static final int MAX_CONCURRENT = SINGLE_WORKER;

    public static final int MIN_QUEUE_SIZE = 30;

    public static final boolean ALLOW_REORDER = true;

    public static final boolean VERBOSE_LOGGING = false;

    public static final boolean ENABLED = true;

    public static final int MSG_RUN_NEXT = 1010;

    public static final int START_DELAY_MS = 2000;

    public static final int TIMEOUT_MS = 2000;

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{},
            (byte) -61);

    public static final int RETRY_DELAY_MS = 1000;

    public static final int INTERVAL_MS = 2000;

    public static final int HIGH_PRIORITY_LEVEL = 80;

    public static final int MEDIUM_PRIORITY_LEVEL = 45;

    public static final int LOW_PRIORITY_LEVEL = 20;

    public static final int CRITICAL_PRIORITY = 90;

    public static final int ABOVE_NORMAL_LEVEL = 70;

    public static final int LOW_MEDIUM_LEVEL = 60;

    public static final int BELOW_NORMAL_LEVEL = 40;

    public static final int DEFAULT_PRIORITY = 50;

    static
    {
        queue = new PriorityBlockingQueue<>();
    }

    private TaskScheduler()
    {
        this.stopped = false;
        this.running = false;
        this.started = false;
        this.paused = false;
        resumePending = false;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Schedule a new task with the given parameters. Tasks that compare equal are executed in the order in which
     * they are submitted.
     *
     * @param task          the task to be executed.
     * @param priority      the priority of the task. Among urgent tasks, lower numbers run first.
     * @param urgent        if this task should be placed ahead of non-urgent tasks on the queue.
     * @param recoverable   if this task should be re-added to the queue when the scheduler is paused.
     * @param immediate     if a failure of this task should not stop the scheduler.
     */
    public static void schedule(Runnable task, int priority, boolean urgent, boolean recoverable, boolean immediate)
    {
        PrioritizedTask prioritizedTask = new PrioritizedTask(task, priority, urgent, recoverable, immediate);
        if(task == null)
        {
            Logger.logError(LOG_TAG, StringDecoder.decodeKeyFirst((byte) -61, new byte[]{}, new byte[]{})
                    + prioritizedTask);
            return;
        }

        Logger.logWarn(LOG_TAG, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -61, new byte[]{})
                + prioritizedTask);
        queue.add(prioritizedTask);
    }

    private synchronized void execute(PrioritizedTask task)
    {
        try
        {
            if(task.getRunnable() == null)
            {
                Logger.logError(LOG_TAG, StringDecoder.decodeKeyFirst((byte) -61, new byte[]{}, new byte[]{}));
                return;
            }

            Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -61) + task.toString());
            handler.post(new TaskRunner(this, task));
        }
        catch(Exception e)
        {
            Logger.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -61) + e.getMessage());
            if(!task.isImmediate())
            {
                stopped = true;
                throw new RuntimeException(StringDecoder.decodeKeyFirst((byte) -61, new byte[]{}, new byte[]{}),
                        e);
            }
        }
    }

    public static boolean isEmpty()
    {
        return queue.size() == 0;
    }

    /**
     * Schedule a new task with the given parameters. Tasks that compare equal are executed in the order in which
     * they are submitted.
     *
     * @param task          the task to be executed.
     * @param priority      the priority of the task. Among urgent tasks, lower numbers run first.
     * @param urgent        if this task should be placed ahead of non-urgent tasks on the queue.
     * @param recoverable   if this task should be re-added to the queue when the scheduler is paused.
     */
    public static void scheduleRecoverable(Runnable task, int priority, boolean urgent, boolean recoverable)
    {
        schedule(task, priority, urgent, recoverable, false);
    }

    /**
     * Schedule a new task with the given parameters. Tasks that compare equal are executed in the order in which
     * they are submitted.
     *
     * @param task      the task to be executed.
     * @param priority  the priority of the task. Among urgent tasks, lower numbers run first.
     * @param urgent    if this task should be placed ahead of non-urgent tasks on the queue.
     */
    public static void scheduleWithUrgency(Runnable task, int priority, boolean urgent)
    {
        scheduleRecoverable(task, priority, urgent, false);
    }

    /**
     * Schedule a new urgent task. Tasks that compare equal are executed in the order in which they are submitted.
     *
     * @param task      the task to be executed.
     * @param priority  the priority of the task. Among urgent tasks, lower numbers run first.
     */
    public static void scheduleUrgent(Runnable task, int priority)
    {
        scheduleWithUrgency(task, priority, true);
    }

    public static TaskScheduler getInstance()
    {
        if(instance == null)
        {
            instance = new TaskScheduler();
        }

        return instance;
    }

    /**
     * Signals the scheduler to pause its operation. Recoverable tasks that come up while paused are put back on the
     * queue until {@link #resume()} is called.
     */
    public void pause()
    {
        paused = true;
    }

    /**
     * Sets the scheduler to start running again.
     */
    public void resume()
    {
        paused = false;
        if(resumePending)
        {
            resumePending = false;
            runNext();
        }
    }

    public synchronized void runNext()
    {
        if(stopped)
        {
            running = false;
            Logger.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -61));
            return;
        }

        if(queue.size() > 0)
        {
            PrioritizedTask t = queue.poll();
            if(t != null)
            {
                running = true;
                execute(t);
            }
        }
        else
        {
            running = false;
            Logger.logWarn(LOG_TAG, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -61, new byte[]{}));
        }
    }

    public void release()
    {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Opens the processing to all tasks in the queue.
     */
    public void start()
    {
        if(!started)
        {
            started = true;
            Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -61) + queue.size());
            runNext();
        }
    }

    /**
     * Clears the task list and releases the scheduler.
     */
    public void reset()
    {
        Logger.logWarn(LOG_TAG, StringDecoder.decodeKeyFirst((byte) -61, new byte[]{}, new byte[]{}) + queue.size());
        queue.clear();
        instance = null;
        release();
    }

    /**
     * Returns the queue of pending tasks. Depending on whether the queue is open, the tasks will be running or just
     * queueing up.
     *
     * @return the queue of pending tasks.
     */
    public Queue<PrioritizedTask> getQueue()
    {
        return queue;
    }

    public boolean isRunning()
    {
        return running;
    }

    public boolean isPaused()
    {
        return paused;
    }
}
