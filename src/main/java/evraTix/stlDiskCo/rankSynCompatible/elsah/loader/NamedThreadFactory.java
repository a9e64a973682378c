package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import crypto.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates non-daemon threads with a fixed priority and numbered names.
 */
class NamedThreadFactory implements ThreadFactory {

    private int priority;
    private final static AtomicInteger poolNumber = new AtomicInteger(1);
    private ThreadGroup group;
    private AtomicInteger threadNumber = new AtomicInteger(1);
    private String namePrefix;

    public NamedThreadFactory(int priority) {
        this.priority = priority;
        group = Thread.currentThread().getThreadGroup();

        namePrefix = StringDecoder.decodeFirst(new byte[]{}, (byte) -5, new byte[]{}) +
                poolNumber.getAndIncrement() +
                StringDecoder.decodeSecond((byte) -5, new byte[]{}, new byte[]{});

    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement());
        t.setPriority(priority);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        return t;
    }
}
