/*
 * Holds log events in an in-memory list and sends them one at a time through a LogSender. Every
 * touch of the list and the sending flag runs as a task on this class's own scheduler. add only
 * queues an event in memory, while persist also saves it to LogStorage. trySend starts a send, and
 * onSendResult drops the head, deletes it from storage on code 0, and sends the next one. sending,
 * sender and storage are only set inside the constructor's scheduled task, so the other tasks
 * depend on that task having run first.
 */
package com.gg.sdk.event.log;

import com.gg.sdk.core.network.ResponseData;
import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;
import com.gg.sdk.event.log.contract.EventQueue;
import com.gg.sdk.event.log.contract.LogListener;
import com.gg.sdk.event.log.contract.LogSender;
import com.gg.sdk.event.log.contract.LogStorage;
import com.gg.sdk.event.log.logger.DebugLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventQueueImpl implements EventQueue {

    /**
     * Every queue operation below is wrapped in a task for this scheduler, so the list and the
     * sending flag are only changed from its tasks.
     */
    private IThreadScheduler scheduler = new ThreadSchedulerImp(EventQueueImpl.class.getSimpleName());
    private DebugLogger logger = LogFactory.getLogger();

    /**
     * The event at index 0 is the one being sent. It stays in the list until onSendResult removes
     * it.
     */
    private List<LogEvent> queue = new ArrayList<>();
    /**
     * Listener, sender and storage are held weakly. Each use calls get() and skips the step when
     * the result is null.
     */
    private WeakReference<LogListener> listener;
    private WeakReference<LogSender> sender;
    /**
     * The flag is true from the moment a send starts until its result is handled, so at most one
     * event is in flight at a time.
     */
    private AtomicBoolean sending;
    private GGLogEventConfig config;

    private WeakReference<LogStorage> storage;

    public EventQueueImpl(GGLogEventConfig config, LogListener listener) {
        init(config, listener);
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                sending = new AtomicBoolean();
                sender = new WeakReference<LogSender>(LogFactory.getSender(EventQueueImpl.this.config, EventQueueImpl.this, EventQueueImpl.this.listener.get()));
                // The storage is created for this queue and opened before any persist task can
                // save to it.
                LogStorage logStorage = (storage = new WeakReference<LogStorage>(LogFactory.getCache(EventQueueImpl.this.config.context, EventQueueImpl.this))).get();
                if (null != logStorage) {
                    logStorage.open();
                }
            }
        });

    }

    @Override
    public void init(GGLogEventConfig config, LogListener listener) {
        this.config = config;
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void add(final LogEvent event) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                queue.add(event);
            }
        });
    }

    /**
     * Sends the head without removing it, so a failed send still leaves the event known to
     * onSendResult. It returns early when the list is empty or a send is already pending.
     */
    private void sendNext() {
        if (queue.isEmpty()) {
            logger.log("queue is empty, stop send");
            return;
        }
        // getAndSet sets the flag and returns its previous value in one step. A second caller sees
        // true and stops.
        if (sending.getAndSet(true)) {
            logger.log("package handler has sending, break");
            return;
        }
        LogEvent head = queue.get(0);
        LogSender logSender = sender.get();
        if (null !=logSender){
            logSender.send(head);
        }
    }

    @Override
    public void persist(final LogEvent event) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                // The event goes both to memory and to storage, so if its send fails it remains
                // stored after being dropped from the list.
                queue.add(event);
                LogStorage logStorage = storage.get();
                if (null != logStorage) {
                    logStorage.save(event);
                }
            }
        });
    }

    @Override
    public void trySend() {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                sendNext();
            }
        });
    }

    @Override
    public void onSendResult(final ResponseData response) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                if (queue.isEmpty()) {
                    logger.log("queue is empty, stop send");
                    return;
                }
                // The flag is cleared before sendNext so that the next head can be sent.
                sending.set(false);
                // The head is removed whatever the code, and only code 0 also deletes it from
                // storage. For example, EventSender's -1 for an empty baseUrl drops the event from
                // the list but keeps it stored.
                LogEvent head = queue.remove(0);
                int code = response.getCode();
                if (0 == code) {
                    if (null != head) {
                        LogStorage logStorage = storage.get();
                        if (null != logStorage) {
                            logStorage.remove(head);
                        }
                    }
                }
                sendNext();
            }
        });
        // The listener runs on the caller's thread right away, outside the scheduler. It can
        // therefore see the response before the queue task above has run.
        LogListener responseListener = listener.get();
        if (null == responseListener) return;
        if (null == response) return;
        responseListener.onResponse(response);
    }

}
