/*
 * Posts a caller-built JSON object to the login server's /dotlog/init endpoint through the shared
 * request handler. Unlike the other requests, it runs on the calling thread with no scheduler, and
 * its config failure calls the callback directly instead of posting it.
 */
package com.gg.sdk.request.init;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.request.IRequestHandler;
import com.gg.sdk.request.RequestFactory;

import org.json.JSONObject;

public class DotlogInitRequest implements IDotlogInitRequest {
    private IRequestHandler requestHandler;

    public DotlogInitRequest(){
        requestHandler = RequestFactory.getRequestHandler();
    }

    @Override
    public void initDotlog(JSONObject object, IRequestCallback<String> callback) {
        // Without a server config or a login URL, the callback gets -1 and nothing is sent.
        if (GGCoreFactory.getSessionManager().getServerConfig() == null || StringUtil.isTextEmpty(GGCoreFactory.getSessionManager().getServerConfig().getLoginUrl())){
            onFailed(callback,-1,"ggSDK-读取配置文件失败，请检查配置是否正确");
            return;
        }
        String url = GGCoreFactory.getSessionManager().getServerConfig().getLoginUrl() + "/dotlog/init";
        RequestData requestData = new RequestData(url,object.toString());
        requestHandler.sendRequest(requestData,callback);
    }

    private void onFailed(IRequestCallback callback,int code,String msg){
        if (callback != null){
            callback.onFailed(code,msg,"");
        }
    }
}
