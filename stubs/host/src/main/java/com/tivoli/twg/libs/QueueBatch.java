/*
 * Stand-in for the console host's thread library: a queue of work served by a pool of threads.
 */
package com.tivoli.twg.libs;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class QueueBatch {

    /** The work type handed to each element. */
    public static final int WORK_TYPE_DEFAULT = 0;

    private final ThreadPoolExecutor pool;
    private final int threadPriority;

    public QueueBatch(final String threadName, int maxThreads, final boolean daemon, int idleTimeoutMs,
            final int threadPriority) {
        this.threadPriority = threadPriority;
        int threads = Math.max(1, maxThreads);
        final AtomicInteger count = new AtomicInteger();
        pool = new ThreadPoolExecutor(threads, threads, Math.max(1, idleTimeoutMs), TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    public Thread newThread(Runnable work) {
                        Thread thread = new Thread(work, threadName + "-" + count.incrementAndGet());
                        thread.setDaemon(daemon);
                        thread.setPriority(threadPriority);
                        return thread;
                    }
                });
        pool.allowCoreThreadTimeOut(true);
    }

    public int getThreadPriority() {
        return threadPriority;
    }

    /** Queues the element and returns at once; a pool thread calls its process method. */
    public void enqueue(final QueueElement element) {
        pool.execute(new Runnable() {
            public void run() {
                element.process(WORK_TYPE_DEFAULT);
            }
        });
    }
}
