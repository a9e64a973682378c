/*
 * Moves log writing off the caller's thread: enqueue adds each LogEntry to an unbounded
 * LinkedBlockingQueue, and run, executed on the thread that start launches, takes entries in
 * arrival order and passes their fields to the sink's writeEntry. The running flag, read and set
 * under this object's monitor, makes repeated start calls launch at most one thread until an
 * interrupt of the take loop clears it again.
 */
package evraTix.immBlockPl.crypto;

import crypto.StringDecoder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 日志队列工作线程
 * 在独立线程中依次取出日志条目并写入
 */
class LogQueueWorker implements Runnable {
    private BlockingQueue<LogEntry> queue;
    private volatile boolean running;
    final FileLogger sink;
    
    LogQueueWorker(FileLogger sink) {
        this.sink = sink;
        this.queue = new LinkedBlockingQueue<>();
    }
    
    /**
     * 提交日志条目到队列
     */
    void enqueue(LogEntry entry) {
        try {
            // If put is interrupted, the entry is still offered to the queue, and the thread's
            // interrupt flag is set again so the caller can see it.
            queue.put(entry);
        } catch (InterruptedException e) {
            Logger.logError(StringDecoder.decodeMiddleKey(new byte[]{}, (byte) 85, new byte[]{}), e.getMessage());
            queue.offer(entry);
            Thread.currentThread().interrupt();
        }
    }
    
    /**
     * 启动工作线程（幂等）
     */
    void start() {
        synchronized (this) {
            if (!running) {
                new Thread(this).start();
                running = true;
            }
        }
    }
    
    boolean isRunning() {
        synchronized (this) {
            return running;
        }
    }
    
    @Override
    public void run() {
        try {
            while (true) {
                LogEntry entry = queue.take();
                // 特殊标记值为null时退出
                if (entry == null) {
                    break;
                }
                // 写入日志
                sink.writeEntry(entry.timestamp, entry.level, entry.tag, entry.message);
            }
        } catch (InterruptedException e) {
            Logger.logError(StringDecoder.decodeMiddleKey(new byte[]{}, (byte) 85, new byte[]{}), e.getMessage());
            synchronized (this) {
                running = false;
            }
        }
    }
}
