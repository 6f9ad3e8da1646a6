/*
 * Fetches the current user's bound friend list. It first checks that a server config with a login
 * URL is loaded. It then posts the game id and app id as JSON to the login URL plus
 * /binds/friends, with the session access token in a token header. The returned JSON array is
 * turned into GGFBFriends objects for the caller. Every failure reports through the private
 * onFailed helper with an empty error string.
 */
package com.gg.sdk.request.user;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.bean.GGFBFriends;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.request.IRequestHandler;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.utils.ILogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFBFriendsRequest implements IGetFBFriendsRequest {
    private ILogger logger;
    public GetFBFriendsRequest(ILogger logger){
        this.logger = logger;
    }
    @Override
    public void getFBFriends(final IRequestCallback<List<GGFBFriends>> callback) {
        // A missing config or an empty login URL ends the call with code -1. This check runs
        // before the URL is read from the config.
        if (GGCoreFactory.getSessionManager().getServerConfig() == null || StringUtil.isTextEmpty(GGCoreFactory.getSessionManager()
                .getServerConfig().getLoginUrl())){
            String errorInfo = "ggSDK-读取配置文件失败，请检查配置是否正确";
            logger.logE(errorInfo);
            onFailed(callback,-1, errorInfo);
            return;
        }
        String url = GGCoreFactory.getSessionManager()
                .getServerConfig().getLoginUrl() + "/binds/friends";
        JSONObject dataJson = new JSONObject();
        try{
            // A null app config or user info throws inside this try and is reported as code -1
            // "parse request failed" instead of escaping the method.
            dataJson.put("gameid", GGCoreFactory.getSessionManager().getAppConfig().getGameId());
            dataJson.put("appid", GGCoreFactory.getSessionManager().getAppConfig().getAppId());
            RequestData requestData = new RequestData(url, dataJson.toString());
            IRequestHandler requestHandler = RequestFactory.getRequestHandler();
            Map<String,String> header = new HashMap<>();
            header.put("token",GGCoreFactory.getSessionManager().getUserInfo().getAccessToken());
            requestData.setHeader(header);
            requestHandler.sendRequest(requestData, new IRequestCallback<String>() {

                @Override
                public void onSuccess(String data) {
                    try{
                        // The body must be a top-level JSON array. An empty array gives the caller
                        // an empty list, not a failure.
                        JSONArray jsonArray = new JSONArray(data);
                        List<GGFBFriends> friendList = new ArrayList<>();
                        for (int i=0;i<jsonArray.length();i++){
                            // optJSONObject returns null for an element that is not an object, and
                            // the next optString then throws, so the whole parse reports code 9.
                            // Missing fields become empty strings through optString.
                            JSONObject object = jsonArray.optJSONObject(i);
                            GGFBFriends friend = new GGFBFriends();
                            friend.setFbId(object.optString("source_open_id"));
                            friend.setOpenId(object.optString("open_id"));
                            friend.setFbName(object.optString("source_name"));
                            friend.setFbAvatar(object.optString("source_headimg"));

                            friendList.add(friend);
                        }
                        if (callback != null) {
                            callback.onSuccess(friendList);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        // Qualified with the outer class because the anonymous callback's own
                        // three-argument onFailed hides the outer two-argument method.
                        GetFBFriendsRequest.this.onFailed(callback,9,"数据解析异常，请重试");
                    }
                }

                @Override
                public void onFailed(int code, String msg, String error) {
                    // Passes on the network code and message; the third error argument is dropped
                    // and replaced by an empty string.
                    GetFBFriendsRequest.this.onFailed(callback,code, msg);
                }
            });
        } catch (Exception e){
            e.printStackTrace();
            onFailed(callback,-1, "parse request failed");
            return;
        }
    }

    /**
     * A null callback is ignored, so a caller may pass null just to send the request.
     */
    private void onFailed(IRequestCallback callback,int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg, "");
        }
    }
}
