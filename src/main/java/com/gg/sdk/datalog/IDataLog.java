/*
 * Contract for the SDK's own logging: one init with the log config, then error and event records
 * that carry the device data.
 */
package com.gg.sdk.datalog;

import com.gg.sdk.event.log.GGLogEventConfig;

import org.json.JSONObject;

public interface IDataLog {

    void init(GGLogEventConfig config);

    JSONObject getDeviceInfo();

    void commitSDKLog(String errType, int errCode, String errMsg);

    void commitSDKLog(String errType, int errCode, String errMsg, String orderId);

    void commitSDKEvent(String eventType, JSONObject extra);
}
