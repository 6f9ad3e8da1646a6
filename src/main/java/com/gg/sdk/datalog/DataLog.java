/*
 * Builds a snapshot of app and device attributes, sends it through the dotlog init request, and
 * copies it into every SDK error and event record that it hands to GGLogEvent. init must run
 * first. It creates the GGLogEvent, fills deviceInfo and sets hasInit; until hasInit is set, both
 * commit methods return without doing anything. The Google ad id arrives through a callback. Only
 * then is deviceInfo, now holding google_aid, posted by initDotlog, and the returned dotLogUdid is
 * stored on the session manager. Each commit flattens deviceInfo into a string map, adds its own
 * fields, and logs the map with a fixed cache time.
 */
package com.gg.sdk.datalog;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.event.log.GGLogEvent;
import com.gg.sdk.event.log.GGLogEventConfig;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.third.adjust.AdjustUtil;
import com.gg.sdk.third.appsflyer.AFUtil;
import com.gg.sdk.utils.GGDataSupport;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DataLog implements IDataLog {

    /**
     * Created by init; both commit methods send their maps through it.
     */
    private GGLogEvent logEvent;
    /**
     * Shared by init, the Google ad id callback and both commit methods. Commits copy its keys at
     * call time, so a key added later, such as google_aid, appears only in records made after it
     * lands.
     */
    private JSONObject deviceInfo;
    /**
     * Gate for the commit methods; it stays false if a JSONException escapes the outer try in
     * init.
     */
    private boolean hasInit;

    @Override
    public void init(GGLogEventConfig config) {
        logEvent = GGLogEvent.createInstance(config);
        deviceInfo = new JSONObject();
        try {
            // The game id gets a prefix, so an id of 42 is sent as "sdk_42".
            deviceInfo.put("game_id", "sdk_"+GGDataSupport.getGameId(GGCoreFactory.getSessionManager().getContext()));
            deviceInfo.put("app_id", GGDataSupport.getAppId(GGCoreFactory.getSessionManager().getContext()));
            deviceInfo.put("package_name", GGDataSupport.getPackageName(GGCoreFactory.getSessionManager().getContext()));
            deviceInfo.put("android_id", GGDataSupport.getAndroidId(GGCoreFactory.getSessionManager().getContext()));
            deviceInfo.put("language", GGDataSupport.getLanguage(GGCoreFactory.getSessionManager().getContext()));
            deviceInfo.put("os_type", GGDataSupport.getOsType());
            deviceInfo.put("os_version", GGDataSupport.getOsVersion());
            deviceInfo.put("channel_id", GGDataSupport.getChannelId(GGCoreFactory.getSessionManager().getContext()));

            PackageManager manager = GGCoreFactory.getSessionManager().getContext().getPackageManager();
            // A missing package only skips the two version keys; the fields after this block are
            // still filled.
            try {
                PackageInfo info = manager.getPackageInfo(
                        GGCoreFactory.getSessionManager().getContext().getPackageName(), 0);
                deviceInfo.put("app_version", info.versionName);
                // Below API 28 (P) the int versionCode is used; from P on, getLongVersionCode
                // gives the full long value. Both are stored as strings.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
                    deviceInfo.put("original_app_version", info.versionCode+"");
                }else {
                    deviceInfo.put("original_app_version", info.getLongVersionCode()+"");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            deviceInfo.put("device_type", GGDataSupport.getDeviceType(GGCoreFactory.getSessionManager().getContext()));
            deviceInfo.put("device_brand", GGDataSupport.getDeviceBrand());
            deviceInfo.put("device_model", GGDataSupport.getDeviceModel());
            deviceInfo.put("sdk_version", GGDataSupport.getSdkVersion(GGCoreFactory.getSessionManager().getContext()));

            // These ids are added only when AdjustUtil or AFUtil reports its SDK present. The
            // commit methods fetch them again, so each record carries the values current at commit
            // time.
            if (AdjustUtil.hasAdjust()) {
                deviceInfo.put("adid", AdjustUtil.getInstance().getAdid());
            }
            if (AFUtil.hasAF()) {
                deviceInfo.put("afid", AFUtil.getInstance().getAFID(GGCoreFactory.getSessionManager().getContext()));
            }

            // The dotlog request is made inside this callback, so it is sent only once the Google
            // ad id lookup answers. If the lookup never calls back, no dotlog init request is
            // made.
            GGDataSupport.getGoogleAId(GGCoreFactory.getSessionManager().getContext(), new GGDataSupport.OnGoogleAdIdCallback() {
                @Override
                public void onGoogleAdIdCallback(String gaid) {
                    try {
                        deviceInfo.put("google_aid", gaid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    RequestFactory.getRequestProxy()
                            .getDotlogInitRequest()
                            .initDotlog(deviceInfo, new IRequestCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    try {
                                        JSONObject json = new JSONObject(data);
                                        // optString yields an empty string when dotLogUdid is
                                        // absent, so the session gets an empty uid rather than
                                        // null.
                                        GGCoreFactory.getSessionManager().setDotlogUid(json.optString("dotLogUdid"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailed(int code, String msg, String data) {

                                }
                            });
                }
            });
            // Set as soon as the Google ad id lookup is started, not when it finishes, so commits
            // can run before google_aid or the dotlog uid exist.
            hasInit = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getDeviceInfo() {
        // Returns the live field, not a copy; it is null before init.
        return deviceInfo;
    }

    @Override
    public void commitSDKLog(String errType, int errCode, String errMsg) {
        // Delegates with a null order id, so no order_id key is sent.
        commitSDKLog(errType, errCode, errMsg, null);
    }

    @Override
    public void commitSDKLog(String errType, int errCode, String errMsg, String orderId) {
        if (!hasInit) return;
        HashMap<String, String> map = new HashMap<>();
        try {
            // deviceInfo keys go in first, so the fixed keys put afterwards (err_type, event_type,
            // code, err_msg, open_id and the ids) replace any device key with the same name.
            if (deviceInfo != null && deviceInfo.length() > 0) {
                Iterator<String> it = deviceInfo.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    map.put(key, deviceInfo.optString(key));
                }
            }

            map.put("err_type", errType);
            map.put("event_type", "sdk_err");
            // The error code is sent as text; 404 becomes "404".
            map.put("code", String.valueOf(errCode));
            map.put("err_msg", errMsg);
            // open_id is added only when the session has user info with a non-null open id.
            if (GGCoreFactory.getSessionManager().getUserInfo() != null &&
            GGCoreFactory.getSessionManager().getUserInfo().getOpenId() != null) {
                map.put("open_id", GGCoreFactory.getSessionManager().getUserInfo().getOpenId());
            }
            if (orderId != null) {
                map.put("order_id", orderId);
            }
            if (AdjustUtil.hasAdjust()) {
                map.put("adid", AdjustUtil.getInstance().getAdid());
            }
            if (AFUtil.hasAF()) {
                map.put("afid", AFUtil.getInstance().getAFID(GGCoreFactory.getSessionManager().getContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 3 * 24 * 60 * 60 * 1000 = 259200000 is passed as cacheTime, the limit
        // LogPackageCache.open checks an event's age against before re-queuing its disk copy.
        // Exceptions above are caught, so a partly filled map is still sent.
        logEvent.logEventWithCacheTime(map, 3 * 24 * 60 * 60 * 1000L);
    }

    @Override
    public void commitSDKEvent(String eventType, JSONObject object) {
        if (!hasInit) return;
        HashMap<String, String> map = new HashMap<>();
        try {
            if (deviceInfo != null && deviceInfo.length() > 0) {
                Iterator<String> it = deviceInfo.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    map.put(key, deviceInfo.optString(key));
                }
            }
            // Caller keys overwrite device keys of the same name. They are in turn overwritten by
            // open_id, event_type, adid and afid, which are set afterwards. Every value is turned
            // into text with optString.
            if (object != null && object.length() > 0) {
                Iterator<String> it = object.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    map.put(key, object.optString(key));
                }
            }
            if (GGCoreFactory.getSessionManager().getUserInfo() != null) {
                String openId = GGCoreFactory.getSessionManager().getUserInfo().getOpenId();
                if (openId != null) {
                    map.put("open_id", openId);
                }
            }
            map.put("event_type", eventType);
            if (AdjustUtil.hasAdjust()) {
                map.put("adid", AdjustUtil.getInstance().getAdid());
            }
            if (AFUtil.hasAF()) {
                map.put("afid", AFUtil.getInstance().getAFID(GGCoreFactory.getSessionManager().getContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        logEvent.logEventWithCacheTime(map, 3 * 24 * 60 * 60 * 1000L);
    }
}
