/*
 * Asks the server for one user's info by open id. After checking that a login URL is configured,
 * it posts {"open_id": openId} as JSON to the login URL plus /get3info/getuserinfo. The caller's
 * callback goes straight to the request handler, so no response parsing happens in this class.
 */
package com.gg.sdk.request.user;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.bean.ServerUserInfo;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.utils.ILogger;

import org.json.JSONObject;

public class GetUserInfoRequest implements IGetUserInfoRequest {
    private ILogger logger;
    public GetUserInfoRequest(ILogger logger){
        this.logger = logger;
    }
    @Override
    public void getUserInfo(String openId, IRequestCallback<ServerUserInfo> callback) {
        if (GGCoreFactory.getSessionManager().getServerConfig() == null || StringUtil.isTextEmpty(GGCoreFactory.getSessionManager()
                .getServerConfig().getLoginUrl())){
            String errorInfo = "ggSDK-读取配置文件失败，请检查配置是否正确";
            logger.logE(errorInfo);
            onFailed(callback,-1, errorInfo);
            return;
        }
        String url = GGCoreFactory.getSessionManager()
                .getServerConfig().getLoginUrl() + "/get3info/getuserinfo";
        JSONObject dataJson = new JSONObject();
        try{
            // A null openId leaves the key out, because JSONObject.put with a null value removes
            // the mapping. No token header is attached to this request.
            dataJson.put("open_id", openId);
            RequestData requestData = new RequestData(url, dataJson.toString());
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
