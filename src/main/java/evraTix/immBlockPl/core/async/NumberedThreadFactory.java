/*
 * Thread factory naming each new thread with a decoded prefix followed by a counter, so names end
 * in 1, 2, 3 in creation order.
 */
package evraTix.immBlockPl.core.async;

import crypto.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NumberedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    NumberedThreadFactory() {
    }

    public Thread newThread(Runnable runnable) {

        return new Thread(runnable, StringDecoder.decodeKeyLast(
                new byte[]{},
                new byte[]{},
                (byte) 69
        ) + this.threadNumber.getAndIncrement());
    }
}
