/*
 * Sends JSON POST requests through NetworkUtil on its own thread scheduler and turns the server's
 * reply into typed callbacks posted to the main looper. A reply counts as success only when the
 * HTTP status is 200 and the body's code field equals HTTP_SERVER_SUCCESS. Its data field is then
 * built into the result type the callback declares. Transport failures and exceptions advance the
 * gg_sdk_url_position counter in default shared preferences.
 */
package com.gg.sdk.request;

import android.os.Handler;
import android.os.Looper;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.core.network.NetworkUtil;
import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.network.ResponseData;
import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;
import com.gg.sdk.core.utils.SPProxy;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.core.utils.TypeUtil;
import com.gg.sdk.utils.GGCoreConstants;
import com.gg.sdk.utils.ILogger;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestHandler implements IRequestHandler {

    private static final String TAG = RequestHandler.class.getSimpleName();

    private ILogger logger;

    private IThreadScheduler scheduler;
    private Handler handler;

    public RequestHandler(ILogger logger){
        this.logger = logger;
        scheduler = new ThreadSchedulerImp(TAG);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public <T> void sendRequest(final RequestData requestData, final IRequestCallback<T> requestCallback) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                sendRequestI(requestData, requestCallback);
            }
        });
    }

    private <T> void sendRequestI(final RequestData requestData, final IRequestCallback<T> requestCallback){
        String uid = GGCoreFactory.getSessionManager().getDotlogUid();
        // A header map is created when missing, so dotLogUdid is attached even to requests built
        // without headers.
        if(!StringUtil.isTextEmpty(uid)) {
            Map<String, String> headers = requestData.getHeader();
            if(headers == null) {
                headers = new HashMap<>();
            }
            headers.put("dotLogUdid", uid);
            requestData.setHeader(headers);
        }


        ResponseData responseData = new ResponseData(requestData);
        // Starts as a 500 placeholder; the real response replaces it once NetworkUtil returns.
        responseData.setCode(HttpURLConnection.HTTP_INTERNAL_ERROR);

        String errMsg = null;
        String serverData = "";
        int errCode = GGCoreConstants.HTTP_NETWORK_ERROR;//连接失败
        try {
            responseData = NetworkUtil.openPostJsonHttpUrlConnection(requestData);

            // The transport's error message is the default; a parsed reply overrides it with its
            // msg field.
            errMsg = responseData.getErrorMsg();
            if(responseData.getCode() == HttpURLConnection.HTTP_OK){
                //成功
                JSONObject json = new JSONObject(responseData.getData());
                //解析返回数据
                int code = json.optInt("code");
                errMsg = json.optString("msg");
                serverData = json.optString("data");

                // A 200 with any other code is an application error. The server code, msg and raw
                // data go to onFailed, and the URL counter is left untouched.
                if(code == GGCoreConstants.HTTP_SERVER_SUCCESS){
                    //解析数据
                    createSuccessData(serverData, requestCallback);
                    return;
                } else {
                    errCode = code;
                }
            } else {
                int retry = SPProxy.getDefaultSP().getInt("gg_sdk_url_position", 0);
                retry ++;
                SPProxy.getDefaultSP().putInt("gg_sdk_url_position", retry);

                // A status of 0 is treated as no response and keeps the network-error constant.
                errCode = responseData.getCode() != 0 ? responseData.getCode() : errCode;
            }
        }catch (Exception e){
            // Reached by network exceptions and also by a 200 whose body is not valid JSON; in
            // both cases errCode stays the network-error constant.
            int retry = SPProxy.getDefaultSP().getInt("gg_sdk_url_position", 0);
            retry ++;
            SPProxy.getDefaultSP().putInt("gg_sdk_url_position", retry);
            e.printStackTrace();
            errMsg = e.getMessage();
        }

        onFailed(requestCallback, errCode, errMsg, serverData);
    }

    private void onFailed(final IRequestCallback requestCallback, final int code, final String msg, final String data){
        if(requestCallback != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestCallback.onFailed(code, msg, data);
                }
            });
        }
    }

    private <T> void onSuccess(final IRequestCallback<T> requestCallback, final T data){
        if(requestCallback != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestCallback.onSuccess(data);
                }
            });
        }
    }

    private <T> void createSuccessData(final String data, final IRequestCallback<T> requestCallback){
        try {
            // TypeUtil reports the class name the callback gives for IRequestCallback's type
            // argument; Void means the caller wants no payload.
            String parseType = TypeUtil.getInterfaceType(requestCallback.getClass(), IRequestCallback.class.getSimpleName());
            if(Void.class.getName().equals(parseType)){
                onSuccess(requestCallback, null);
            }else {
                // Any other type needs a public constructor taking the data string. For example, a
                // callback typed with ServerConfig would receive new ServerConfig(data).
                onSuccess(requestCallback, (T) Class.forName(parseType).getConstructor(String.class).newInstance(data));
            }
        }catch (Exception e){
            e.printStackTrace();
            // Reflection or constructor failures are reported as HTTP_PARSE_ERROR with empty data,
            // still posted to the main looper.
            onFailed(requestCallback, GGCoreConstants.HTTP_PARSE_ERROR, "parse response failed", "");
        }

    }
}
