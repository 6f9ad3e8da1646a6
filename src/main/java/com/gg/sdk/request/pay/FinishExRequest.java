/*
 * Reports a finished purchase to the pay server, keyed by a product id together with the purchase
 * data and signature the caller passes in. finishEx builds the body and the token header on the
 * calling thread and queues the network call on the scheduler. finishOrderI then waits for
 * NetworkUtil's ResponseData. Success is posted to the main looper with the response data, while
 * each failure goes to the callback directly on whichever thread found it.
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

public class FinishExRequest implements IFinishExRequest {

    private static final String TAG = FinishExRequest.class.getSimpleName();

    private IThreadScheduler scheduler;

    private ILogger logger;

    private Handler handler;

    public FinishExRequest(ILogger logger) {
        this.logger = logger;
        scheduler = new ThreadSchedulerImp(TAG);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Calls the callback in place, with no Handler post, so failures arrive on the caller's thread
     * or on the scheduler's.
     */
    private void onFailed(IRequestCallback requestCallback, int code, String errorMsg) {
        if (requestCallback != null) {
            requestCallback.onFailed(code, errorMsg, "");
        }
    }

    @Override
    public void finishEx(final String paytoken, final String jsonDataStr, final String signature, final int platform, final IRequestCallback<String> requestCallback) {
        if (GGCoreFactory.getSessionManager().getServerConfig() != null && !StringUtil.isTextEmpty(GGCoreFactory.getSessionManager().getServerConfig().getPayUrl())) {
            // The platform number is the last path segment; for example, platform 1 gives the pay
            // URL plus /order/finish_ex/1.
            String requestUrl = GGCoreFactory.getSessionManager().getServerConfig().getPayUrl() + "/order/finish_ex/" + platform;

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("game_id", GGCoreFactory.getSessionManager().getAppConfig().getGameId());
                jsonObject.put("app_id", GGCoreFactory.getSessionManager().getAppConfig().getAppId());
                jsonObject.put("jsonData", jsonDataStr);
                // The value passed in as paytoken is sent under the product_id key.
                jsonObject.put("product_id", paytoken);
                jsonObject.put("signature", signature);

                final RequestData requestData = new RequestData(requestUrl, jsonObject.toString());
                Map<String, String> header = new HashMap<>();
                // The token is the current user's access token, read at call time. Any exception
                // here or while building the body goes to the catch below and is reported as -1.
                header.put("token", GGCoreFactory.getSessionManager().getUserInfo().getAccessToken());
                requestData.setHeader(header);
                // Only the finished RequestData is captured, so session changes after this point
                // do not alter the queued request.
                scheduler.add(new Runnable() {
                    @Override
                    public void run() {
                        finishOrderI(requestData, requestCallback);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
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

            // Only code 200 counts as success, and the data string is passed to onSuccess
            // unparsed.
            if (responseData.getCode() == 200) {
                if (requestCallback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestCallback.onSuccess(responseData.getData());
                        }
                    });
                }
            } else {
                code = responseData.getCode();
                errorMsg = responseData.getErrorMsg();
                // A code of 0 becomes -2, the same code used for a thrown exception; for example,
                // 404 stays 404 and 0 becomes -2.
                onFailed(requestCallback, code == 0 ? -2 : code, errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailed(requestCallback, -2, e.getMessage());
        }
    }
}
