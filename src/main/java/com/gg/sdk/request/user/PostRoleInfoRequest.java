/*
 * Reports a game role's details to the server. Once a login URL is confirmed as configured, six
 * role fields are written as JSON. They are posted to the login URL plus /game/postRoleInfo, with
 * the session access token in a token header. The caller's callback goes straight to the request
 * handler and receives the String response. Failures before sending go through the private
 * onFailed helper.
 */
package com.gg.sdk.request.user;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.bean.GGGameRoleInfo;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.utils.ILogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PostRoleInfoRequest implements IPostRoleInfoRequest {
    private ILogger logger;
    public PostRoleInfoRequest(ILogger logger){
        this.logger = logger;
    }
    @Override
    public void postRoleInfo(GGGameRoleInfo roleInfo, IRequestCallback<String> callback) {
        if (GGCoreFactory.getSessionManager().getServerConfig() == null || StringUtil.isTextEmpty(GGCoreFactory.getSessionManager()
                .getServerConfig().getLoginUrl())){
            String errorInfo = "ggSDK-读取配置文件失败，请检查配置是否正确";
            logger.logE(errorInfo);
            onFailed(callback,-1, errorInfo);
            return;
        }
        String url = GGCoreFactory.getSessionManager()
                .getServerConfig().getLoginUrl() + "/game/postRoleInfo";
        JSONObject dataJson = new JSONObject();
        try{
            // A null roleInfo throws here, and a null user info throws at the token line. Both are
            // reported as code -1 "parse request failed" instead of escaping the method.
            dataJson.put("game_role_id", roleInfo.getGameRoleId());
            dataJson.put("game_role_name", roleInfo.getGameRoleName());
            dataJson.put("game_role_level", roleInfo.getGameRoleLevel());
            dataJson.put("game_role_vip_level", roleInfo.getGameRoleVLevel());
            dataJson.put("game_role_gender", roleInfo.getGameRoleSex());
            dataJson.put("game_role_area", roleInfo.getGameRoleArea());
            RequestData requestData = new RequestData(url, dataJson.toString());
            Map<String,String> header = new HashMap<>();
            header.put("token",GGCoreFactory.getSessionManager().getUserInfo().getAccessToken());
            // The header map carries only the token; it must be attached before sendRequest,
            // because sending is the last step.
            requestData.setHeader(header);
            RequestFactory.getRequestHandler().sendRequest(requestData, callback);
        }catch (Exception e){
            e.printStackTrace();
            onFailed(callback,-1, "parse request failed");
            return;
        }
    }

    /**
     * Reports with an empty error string and does nothing when callback is null.
     */
    private void onFailed(IRequestCallback callback,int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg, "");
        }
    }
}
