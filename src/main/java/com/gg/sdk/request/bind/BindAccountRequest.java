/*
 * Binds a Google or Facebook account to the session's current user by posting to the login
 * server's /binds/bindaccount endpoint. The public bind methods wrap the provider token in a
 * one-key JSON string and queue bindI on the scheduler instead of calling it directly. bindI reads
 * the server config, app config and current user info from the session manager, then sends the
 * body through the shared request handler with the caller's callback. Local failures go through
 * onFailed instead.
 */
package com.gg.sdk.request.bind;

import android.os.Handler;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.GGLoginType;
import com.gg.sdk.bean.LoginUser;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.request.IRequestHandler;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.utils.GGCoreConstants;
import com.gg.sdk.utils.ILogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindAccountRequest implements IBindAccountRequest{
    private final static String TAG = BindAccountRequest.class.getSimpleName();

    private IThreadScheduler scheduler;
    private ILogger logger;
    private IRequestHandler requestHandler;
    private Handler handler;

    public BindAccountRequest(ILogger logger){
        this.logger = logger;
        scheduler = new ThreadSchedulerImp(TAG);
        requestHandler = RequestFactory.getRequestHandler();
        // This Handler gets no Looper argument, so it binds to the Looper of the thread that
        // constructs the request, and local failures are delivered there.
        handler = new Handler();
    }

    private void bindI(int channelTag,String loginType,String params, IRequestCallback<LoginUser> requestCallback){
        // Precondition: a server config with a non-empty login URL. Without it the bind stops here
        // with code -1 and never reaches the network.
        if (GGCoreFactory.getSessionManager().getServerConfig() == null || StringUtil.isTextEmpty(GGCoreFactory.getSessionManager().getServerConfig().getLoginUrl())){
            logger.logE("ggSDK-读取配置文件失败，请检查配置是否正确");
            onFailed(requestCallback,-1,"ggSDK-读取配置文件失败，请检查配置是否正确");
            return;
        }
         String url = GGCoreFactory.getSessionManager().getServerConfig().getLoginUrl() + "/binds/bindaccount";
         JSONObject object = new JSONObject();
         try{
             object.put("gameid", GGCoreFactory.getSessionManager().getAppConfig().getGameId());
             object.put("appid",GGCoreFactory.getSessionManager().getAppConfig().getAppId());
             //50 谷歌 24 facebook
             object.put("channeltag",channelTag);
             // params holds the provider wrapper as a JSON string, e.g. {"id_token":"abc"}, so it
             // travels as a string field rather than a nested object.
             object.put("params",params);
             // This is 1 only when the signed-in user's login type is guest, otherwise 0. It
             // relies on user info already being set in the session manager.
             object.put("is_guest", GGCoreFactory.getSessionManager().getUserInfo().getLoginType() == GGLoginType.TYPE_GUEST ? 1:0);

             RequestData data = new RequestData(url,object.toString());
             Map<String, String > map = new HashMap<>();
             // The headers carry the provider name ("google" or "facebook") and the current user's
             // access token.
             map.put("login-type",loginType);
             map.put("token",GGCoreFactory.getSessionManager().getUserInfo().getAccessToken());
             data.setHeader(map);
             // The server response and network errors go straight to the caller's callback;
             // onFailed below handles only the config and JSON errors raised here.
             requestHandler.sendRequest(data, requestCallback);
         }catch (JSONException e){
            e.printStackTrace();
            onFailed(requestCallback,-1,"parse request failed");
         }
    }

    private void onFailed(final IRequestCallback requestCallback, final int code, final String msg){
        if (requestCallback != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestCallback.onFailed(code,msg,"");
                }
            });
        }
    }

    @Override
    public void bindGoogle(final String idToken, final IRequestCallback<LoginUser> requestCallback) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();

                try{
                    // If building the wrapper throws, the exception is only printed and bindI
                    // still runs with whatever the object holds.
                    object.put("id_token", idToken);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                bindI(GGCoreConstants.GOOGLE_CHANNEL_TAG,"google",object.toString(),requestCallback);
            }
        });
    }

    @Override
    public void bindFacebook(final String token, final IRequestCallback<LoginUser> requestCallback) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try{
                    object.put("access_token",token);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                bindI(GGCoreConstants.FACEBOOK_CHANNEL_TAG,"facebook",object.toString(),requestCallback);
            }
        });
    }
}
