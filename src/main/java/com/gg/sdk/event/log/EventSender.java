/*
 * Posts one log event as JSON to baseUrl + "datalog/" + the event's path on its own scheduler,
 * then hands a ResponseData to the queue's onSendResult. For an HTTP 200 reply, the response code
 * is replaced by the integer "code" field of the JSON body, which the queue treats as success when
 * it is 0. Any other HTTP status is turned into -1. With no usable baseUrl, the failure is
 * reported right away on the caller's thread.
 */
package com.gg.sdk.event.log;

import com.gg.sdk.core.network.NetworkUtil;
import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.network.ResponseData;
import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;
import com.gg.sdk.event.log.contract.EventQueue;
import com.gg.sdk.event.log.contract.LogListener;
import com.gg.sdk.event.log.contract.LogSender;
import com.gg.sdk.event.log.logger.DebugLogger;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class EventSender implements LogSender {

    private IThreadScheduler scheduler = new ThreadSchedulerImp(EventSender.class.getSimpleName());
    private DebugLogger logger = LogFactory.getLogger();

    /**
     * Used as a plain string prefix with "datalog/" appended directly, so it must end with its own
     * slash.
     */
    private String baseUrl;
    private WeakReference<EventQueue> queue;

    public EventSender(GGLogEventConfig config, LogListener listener, EventQueue queue) {
        init(config, listener,queue);
    }

    @Override
    public void init(GGLogEventConfig config, LogListener listener, EventQueue queue) {
        if (null != config) {
            this.baseUrl = config.baseUrl;
        }
        this.queue = new WeakReference<>(queue);
    }

    @Override
    public void send(final LogEvent event) {
        // A null or empty baseUrl, or the literal text "null", skips the send and reports it as
        // failed (-1), so the queue's sending flag is cleared.
        if (null == baseUrl || "".equals(baseUrl) || "null".equals(baseUrl)) {
            logger.log("baseUrl is empty");
            // The failure response wraps a request with the unusable baseUrl and no body, so the
            // queue still gets a non-null response.
            ResponseData response = new ResponseData(new RequestData(baseUrl, null));
            response.setCode(-1);
            EventQueue eventQueue = queue.get();
            if (null != eventQueue) eventQueue.onSendResult(response);
            return;
        }
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                // For example, baseUrl "b/" and event path "p" give "b/datalog/p".
                String realUrl = baseUrl + "datalog/" + event.getPath();
                try {
                    RequestData request = new RequestData(realUrl, new JSONObject(event.getParams()).toString());
                    ResponseData response = new ResponseData(request);
                    try {
                        response = NetworkUtil.openPostJsonHttpUrlConnection(request);
                        int code = response.getCode();
                        if (200 == code) {
                            try {
                                // optInt returns 0 when "code" is missing or not a number, so a
                                // 200 body without that field counts as success. If the body is
                                // not JSON, the code stays 200, which the queue treats as failure.
                                JSONObject object = new JSONObject(response.getData());
                                response.setCode(object.optInt("code"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            response.setCode(-1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventQueue eventQueue = queue.get();
                    if (null != eventQueue) eventQueue.onSendResult(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
