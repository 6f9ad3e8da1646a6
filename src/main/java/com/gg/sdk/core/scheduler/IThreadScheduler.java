package com.gg.sdk.core.scheduler;

/**
 * Runs added tasks off the caller's thread, in the order they were added.
 */
public interface IThreadScheduler {
    void add(Runnable task);
}
