/*
 * Implements IRequestProxy by building each request object on demand, passing the logger from
 * GGCoreFactory to constructors that take one. Most getters create their object once and return
 * the same instance afterwards. getUserInfoRequest, getPayRequest and getDotlogInitRequest build a
 * fresh object on every call, so state held in one of those does not carry over between calls.
 */
package com.gg.sdk.request;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.request.bind.BindAccountRequest;
import com.gg.sdk.request.bind.IBindAccountRequest;
import com.gg.sdk.request.init.DotlogInitRequest;
import com.gg.sdk.request.init.IDotlogInitRequest;
import com.gg.sdk.request.init.IInitRequest;
import com.gg.sdk.request.init.InitRequest;
import com.gg.sdk.request.login.ILoginRequest;
import com.gg.sdk.request.login.LoginRequest;
import com.gg.sdk.request.pay.FinishExRequest;
import com.gg.sdk.request.pay.FinishOrderRequest;
import com.gg.sdk.request.pay.IFinishExRequest;
import com.gg.sdk.request.pay.IFinishOrderRequest;
import com.gg.sdk.request.pay.IPayRequest;
import com.gg.sdk.request.pay.PayRequest;
import com.gg.sdk.request.user.GetFBFriendsRequest;
import com.gg.sdk.request.user.GetUserInfoRequest;
import com.gg.sdk.request.user.IGetFBFriendsRequest;
import com.gg.sdk.request.user.IGetUserInfoRequest;
import com.gg.sdk.request.user.IPostRoleInfoRequest;
import com.gg.sdk.request.user.PostRoleInfoRequest;

/**
 * 请求代理类
 */
public final class RequestProxy implements IRequestProxy {

    /**
     * Lazily filled caches for the getters that reuse their request objects; each stays null until
     * its getter first runs.
     */
    private ILoginRequest loginRequest;
    private IApiConfigReader apiConfigReader;
    private IInitRequest initRequest;
    private IBindAccountRequest bindAccountRequest;
    private IFinishOrderRequest finishOrderRequest;
    private IPostRoleInfoRequest postRoleInfoRequest;
    /**
     * Declared with the concrete FinishExRequest type but handed out only as IFinishExRequest.
     */
    private FinishExRequest finishExRequest;
    private IGetFBFriendsRequest fbFriendsRequest;


    @Override
    public ILoginRequest getLoginRequest() {
        if(loginRequest == null) {
            loginRequest = new LoginRequest(GGCoreFactory.getLogger());
        }
        return loginRequest;
    }

    @Override
    public IApiConfigReader getApiConfigReader() {
        if(apiConfigReader == null){
            // One reader per proxy, so every config fetch made through this proxy shares its
            // scheduler and main-looper handler.
            apiConfigReader = new ApiConfigReader(GGCoreFactory.getLogger());
        }
        return apiConfigReader;
    }

    @Override
    public IInitRequest getInitRequest() {
        if(initRequest == null){
            // InitRequest is built without a logger, unlike most other requests here.
            initRequest = new InitRequest();
        }
        return initRequest;
    }

    @Override
    public IGetUserInfoRequest getUserInfoRequest() {
        // No cache field backs this getter; each call builds a new request with the current
        // logger.
        return new GetUserInfoRequest(GGCoreFactory.getLogger());
    }

    @Override
    public IBindAccountRequest getBindAccountRequest() {
        if(bindAccountRequest == null) {
            bindAccountRequest = new BindAccountRequest(GGCoreFactory.getLogger());
        }
        return bindAccountRequest;
    }

    @Override
    public IPayRequest getPayRequest() {
        // Payment requests are likewise rebuilt on each call.
        return new PayRequest(GGCoreFactory.getLogger());
    }

    @Override
    public IDotlogInitRequest getDotlogInitRequest() {
        return new DotlogInitRequest();
    }

    @Override
    public IFinishOrderRequest getFinishOrderRequest() {
        if(finishOrderRequest == null) {
            finishOrderRequest = new FinishOrderRequest(GGCoreFactory.getLogger());
        }
        return finishOrderRequest;
    }

    @Override
    public IPostRoleInfoRequest getPostRoleInfoRequest() {
        if(postRoleInfoRequest == null){
            postRoleInfoRequest = new PostRoleInfoRequest(GGCoreFactory.getLogger());
        }
        return postRoleInfoRequest;
    }

    @Override
    public IFinishExRequest getFinishExRequest() {
        if(finishExRequest == null){
            finishExRequest = new FinishExRequest(GGCoreFactory.getLogger());
        }
        return finishExRequest;
    }

    @Override
    public IGetFBFriendsRequest getFBFriendsRequest() {
        if(fbFriendsRequest == null){
            fbFriendsRequest = new GetFBFriendsRequest(GGCoreFactory.getLogger());
        }

        return fbFriendsRequest;
    }
}
