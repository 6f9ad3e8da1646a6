/*
 * Fetches the remote server configuration with an HTTP GET to one of several base URLs, which
 * BuildConfig.API_CONFIG_PATH lists as a JSON array. getApiConfig queues the work on this reader's
 * thread scheduler, and every result, success or failure, is posted back through a main-looper
 * handler. The index of the URL to try is kept in default shared preferences under
 * gg_sdk_base_url_position. Each failed attempt advances it, so the next call tries the next URL
 * and wraps to the first after the last.
 */
package com.gg.sdk.request;

import android.os.Handler;
import android.os.Looper;

import com.gg.sdk.abroad.core.BuildConfig;
import com.gg.sdk.bean.ServerConfig;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;
import com.gg.sdk.core.utils.SPProxy;
import com.gg.sdk.utils.GGCoreConstants;
import com.gg.sdk.utils.ILogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

import org.json.JSONArray;

public class ApiConfigReader implements IApiConfigReader {

    private static final String TAG = ApiConfigReader.class.getSimpleName();
    private ILogger logger;
    private IThreadScheduler scheduler;
    /**
     * Bound to the main looper, so callbacks run on the UI thread, not on the scheduler's thread.
     */
    private Handler handler;

    public ApiConfigReader(ILogger logger){
        this.logger = logger;
        scheduler = new ThreadSchedulerImp(TAG);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void getApiConfig(final IRequestCallback<ServerConfig> requestCallback) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                getApiConfigI(requestCallback);
            }
        });
    }

    private void getApiConfigI(final IRequestCallback<ServerConfig> requestCallback){
        // Keeps the network-error constant unless a status code is read, so failures before the
        // server answers report this value.
        int errCode = GGCoreConstants.HTTP_NETWORK_ERROR;
        String errMsg;

        try {
            JSONArray baseUrlArr = new JSONArray(BuildConfig.API_CONFIG_PATH);
            int baseUrlIndex = SPProxy.getDefaultSP().getInt("gg_sdk_base_url_position", 0);
            // Wrap-around example: with three URLs, a failure at index 2 stores 3; the next call
            // sees 3 >= 3, resets to 0 and saves it.
            if(baseUrlIndex >= baseUrlArr.length()){
                baseUrlIndex = 0;
                SPProxy.getDefaultSP().putInt("gg_sdk_base_url_position", baseUrlIndex);
            }
            String baseUrl = baseUrlArr.getString(baseUrlIndex);
            URL realURL = new URL(baseUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) realURL.openConnection();
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.addRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestMethod("GET");

            errCode = httpURLConnection.getResponseCode();
            StringBuilder sb = new StringBuilder();
            InputStream is;
            // Codes of 400 and above deliver the body on the error stream, which is read so the
            // error text can become the failure message.
            if (errCode >= 400) {
                is = httpURLConnection.getErrorStream();
            } else {
                is = httpURLConnection.getInputStream();
            }
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isr);
            String line;
            // Lines are joined without separators, which keeps JSON intact but drops line breaks
            // from plain-text error bodies.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            httpURLConnection.disconnect();
            if(errCode == HttpURLConnection.HTTP_OK) {
                final ServerConfig serverConfig = new ServerConfig(sb.toString());
                if(requestCallback != null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestCallback.onSuccess(serverConfig);
                        }
                    });
                }
                return;
            } else {
                // Any status other than 200, including other 2xx and redirect codes, counts as a
                // failure: the following call moves to the next URL, and the body becomes the
                // message.
                int retry = SPProxy.getDefaultSP().getInt("gg_sdk_base_url_position", 0);
                retry ++;
                SPProxy.getDefaultSP().putInt("gg_sdk_base_url_position", retry);
                errMsg = sb.toString();
            }
        }catch (Exception e){
            // Exceptions also advance the URL index. errCode keeps its last value, so a failure
            // after the status was read reports that HTTP code, not the network-error constant.
            int retry = SPProxy.getDefaultSP().getInt("gg_sdk_base_url_position", 0);
            retry ++;
            SPProxy.getDefaultSP().putInt("gg_sdk_base_url_position", retry);
            e.printStackTrace();
            errMsg = e.getMessage();
        }
        onFailed(requestCallback, errCode, errMsg);
    }

    /**
     * 获取域名对应的IP地址
     */
    private String cacheUrl(String rawUrl){
        String urlPrefix =rawUrl.split("//")[1];
        String urlHost =urlPrefix.split("/")[0];
        String resultIPUrl;
        try {//获取IP地址，设置请求地址
            resultIPUrl = rawUrl.replace(urlHost, InetAddress.getByName(urlHost).getHostAddress());
        } catch (UnknownHostException e1) {
            e1.printStackTrace();
            resultIPUrl = null;
        }
        //获取IP地址失败时直接使用缓存IP
        if(resultIPUrl == null) {//直接从缓存中获取
            if(SPProxy.getDefaultSP() != null) {
                resultIPUrl = SPProxy.getDefaultSP().getString(urlHost);
            }
        }else {//缓存IP，供下次请求使用
            if(SPProxy.getDefaultSP() != null) {
                SPProxy.getDefaultSP().put(urlHost,resultIPUrl);
            }
        }
        return resultIPUrl;
    }

    private void onFailed(final IRequestCallback<ServerConfig> requestCallback, final int code, final String msg){
        if(requestCallback != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The config reader has no raw server data to return, so an empty string fills
                    // the third argument.
                    requestCallback.onFailed(code, msg, "");
                }
            });
        }
    }
}
