/*
 * Tells the pay server that an order is finished, sending the order id with the purchase data and
 * signature. finishOrder builds the body and token header on the calling thread and queues
 * finishOrderI, which waits for NetworkUtil's response on the scheduler. Success needs both code
 * 200 and a body of exactly "success", and it is posted to the main looper. Failures reach the
 * callback directly on the thread that found them.
 */
package com.gg.sdk.request.pay;

import android.os.Handler;
import android.os.Looper;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.core.network.NetworkUtil;
import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.network.ResponseData;
import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.utils.ILogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FinishOrderRequest implements IFinishOrderRequest {

    private static final String TAG = FinishOrderRequest.class.getSimpleName();

    private IThreadScheduler scheduler;

    private ILogger logger;

    private Handler handler;

    public FinishOrderRequest(ILogger logger) {
        this.logger = logger;
        scheduler = new ThreadSchedulerImp(TAG);
        // Used only to post onSuccess, so only successful results are moved to the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    private void onFailed(IRequestCallback requestCallback, int code, String errorMsg) {
        if (requestCallback != null) {
            requestCallback.onFailed(code, errorMsg, "");
        }
    }

    @Override
    public void finishOrder(final String orderId, final String jsonDataStr, final String signature, final int platform, final IRequestCallback<String> requestCallback) {
        if (GGCoreFactory.getSessionManager().getServerConfig() != null && !StringUtil.isTextEmpty(GGCoreFactory.getSessionManager().getServerConfig().getPayUrl())) {
            // For example, platform 2 gives the pay URL plus /order/finish/2.
            String requestUrl = GGCoreFactory.getSessionManager().getServerConfig().getPayUrl() + "/order/finish/" + platform;

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("game_id", GGCoreFactory.getSessionManager().getAppConfig().getGameId());
                jsonObject.put("app_id", GGCoreFactory.getSessionManager().getAppConfig().getAppId());
                JSONObject dotLog = new JSONObject();
                dotLog.put("dotLogUdid", GGCoreFactory.getSessionManager().getDotlogUid());
                // jsonData and signature are sent exactly as the caller passed them, as plain
                // string fields.
                jsonObject.put("jsonData", jsonDataStr);
                jsonObject.put("signature", signature);
                jsonObject.put("order_id", orderId);

                final RequestData requestData = new RequestData(requestUrl, jsonObject.toString());
                Map<String, String> header = new HashMap<>();
                // The access token is read from the session when finishOrder is called, not when
                // the queued request runs.
                header.put("token", GGCoreFactory.getSessionManager().getUserInfo().getAccessToken());
                requestData.setHeader(header);
                scheduler.add(new Runnable() {
                    @Override
                    public void run() {
                        finishOrderI(requestData, requestCallback);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // -1 covers anything thrown while reading the session or building the body.
                onFailed(requestCallback, -1, "parse request failed");
            }


        } else {
            logger.logE("ggSDK-读取配置文件失败，请检查配置是否正确");
            onFailed(requestCallback, -1, "ggSDK-读取配置文件失败，请检查配置是否正确");
        }
    }

    private void finishOrderI(RequestData requestData, final IRequestCallback<String> requestCallback) {
        int code;
        String errorMsg = null;
        try {
            final ResponseData responseData = NetworkUtil.openPostJsonHttpUrlConnection(requestData);

            if (responseData.getCode() == 200) {
                code = responseData.getCode();
                // This is an exact, case-sensitive match: a 200 reply with the body "ok" or
                // "SUCCESS" still takes the failure branch.
                if ("success".equals(responseData.getData())) {
                    if (requestCallback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                requestCallback.onSuccess(responseData.getData());
                            }
                        });
                    }
                } else {
                    // Such a reply is reported with code 500 and the response body as the message.
                    code = 500;
                    onFailed(requestCallback, code == 0 ? -2 : code, responseData.getData());
                }
            } else {
                code = responseData.getCode();
                errorMsg = responseData.getErrorMsg();
                // A non-200 code passes through unchanged, except that 0 becomes -2.
                onFailed(requestCallback, code == 0 ? -2 : code, errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from the network call give -2 with the exception's message, which may be
            // null.
            onFailed(requestCallback, -2, e.getMessage());
        }
    }
}
