/*
 * Wraps a Runnable with the data a priority queue needs to pick the next task. compareTo puts
 * urgent tasks ahead of non-urgent ones and orders two urgent tasks by ascending priority value.
 * Every remaining tie is broken by creation sequence, so earlier tasks run first. Priority plays
 * no part unless both tasks are urgent. The recoverable and immediate flags are only stored here
 * for the code that runs the task.
 */
package evraTix.stlDiskCo.rankSynCompatible.taskqueue;

import crypto.StringDecoder;

public class PrioritizedTask implements Comparable<PrioritizedTask>
{
    private Runnable task;

    private int priority;

    private boolean urgent;

    private int sequence;

    private static int sequenceCounter;

    private boolean recoverable;

    private boolean immediate;

    public PrioritizedTask(Runnable task, int priority, boolean urgent, boolean recoverable, boolean immediate)
    {
        this.task = task;
        this.priority = priority;
        this.urgent = urgent;
        this.recoverable = recoverable;
        this.immediate = immediate;
        // Pre-increment on one static counter shared by all tasks gives the first task 1 and each
        // later task a larger value, which compareTo uses as the first-in-first-out tiebreak.
        sequence = ++sequenceCounter;
    }

    public Runnable getRunnable()
    {
        return task;
    }

    public void setImmediate(boolean immediate)
    {
        this.immediate = immediate;
    }

    @Override
    public int compareTo(PrioritizedTask t)
    {
        // Example: urgent A (priority 0, sequence 7) against urgent B (priority 50, sequence 2)
        // returns -1, so A runs first; two non-urgent tasks with priorities 0 and 90 compare only
        // by sequence.
        if(isUrgent() && t.isUrgent())
        {
            int tp1 = getPriority();
            int tp2 = t.getPriority();
            if(tp1 < tp2) return -1;
            if(tp1 > tp2) return 1;
            else
            {
                int seq1 = getSequence();
                int seq2 = t.getSequence();
                if(seq1 < seq2) return -1;
                if(seq1 > seq2) return 1;
                else return 0;
            }
        }
        else
        {
            // not both urgent
            if(isUrgent() && !t.isUrgent()) return -1;
            if(!isUrgent() && t.isUrgent()) return 1;
            else
            {
                int seq1 = getSequence();
                int seq2 = t.getSequence();
                if(seq1 < seq2) return -1;
                if(seq1 > seq2) return 1;
                else return 0;
            }
        }
    }

    public void setRecoverable(boolean recoverable)
    {
        this.recoverable = recoverable;
    }

    public int getPriority()
    {
        return priority;
    }

    /**
     * A priority queue places an element when it is added, so change the priority before adding
     * the task, as TaskRunner does.
     */
    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public int getSequence()
    {
        return sequence;
    }

    public boolean isRecoverable()
    {
        return recoverable;
    }

    public boolean isUrgent()
    {
        return urgent;
    }

    @Override
    public String toString()
    {
        // The recoverable flag is not included in the text.
        return StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 83) + getSequence()
                + StringDecoder.decodeKeyFirst((byte) 83, new byte[]{}, new byte[]{}) + priority
                + StringDecoder.decodeKeyFirst((byte) 83, new byte[]{}, new byte[]{}) + urgent
                + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 83, new byte[]{}) + immediate
                + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 83, new byte[]{}) + task + "}";
    }

    public boolean isImmediate()
    {
        return immediate;
    }

    public void setUrgent(boolean urgent)
    {
        this.urgent = urgent;
    }
}
