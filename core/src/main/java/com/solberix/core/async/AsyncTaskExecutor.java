/*
 * Wraps a replaceable fixed thread pool of named daemon threads behind CompletableFuture helpers.
 * Every method synchronizes on the instance, so each submission targets whichever pool is current,
 * and reconfigure swaps pools atomically.
 */
package com.solberix.core.async;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

public final class AsyncTaskExecutor implements AutoCloseable {
    private final String threadPrefix;
    private ExecutorService executor;

    public AsyncTaskExecutor(String threadPrefix, int threads) {
        this.threadPrefix = threadPrefix;
        this.executor = newExecutor(threads);
    }

    /**
     * The old pool is shut down, not terminated: its queued and running tasks still finish, while
     * new work goes to the new pool.
     */
    public synchronized void reconfigure(int threads) {
        ExecutorService old = this.executor;
        this.executor = newExecutor(threads);
        old.shutdown();
    }

    public synchronized CompletableFuture<Void> runAsync(Runnable runnable) {
        return CompletableFuture.runAsync(runnable, executor);
    }

    public synchronized <T> CompletableFuture<T> supplyAsync(Supplier<T> supplier) {
        return CompletableFuture.supplyAsync(supplier, executor);
    }

    @Override
    public synchronized void close() {
        executor.shutdown();
    }

    private ExecutorService newExecutor(int threads) {
        // A thread count of zero or less still yields a one-thread pool.
        int normalized = Math.max(1, threads);
        AtomicInteger index = new AtomicInteger();
        // The counter is per pool, so threads are named prefix-1, prefix-2 and so on, and
        // numbering restarts at 1 after reconfigure.
        ThreadFactory factory = task -> {
            Thread thread = new Thread(task);
            thread.setName(threadPrefix + "-" + index.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        return Executors.newFixedThreadPool(normalized, factory);
    }
}
