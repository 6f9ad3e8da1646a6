/*
 * Runs each added task on a single daemon thread named by the constructor's argument, so tasks run
 * one at a time in the order they were added.
 */
package com.gg.sdk.core.scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread per scheduler, named after it.
 */
public class ThreadSchedulerImp implements IThreadScheduler {

    private final ExecutorService executor;

    public ThreadSchedulerImp(final String name) {
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            // A daemon thread, so queued tasks do not keep the process alive when it exits.
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void add(Runnable task) {
        executor.execute(task);
    }
}
