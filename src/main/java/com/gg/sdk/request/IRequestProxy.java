/*
 * Single access point for the server request objects the SDK uses: login, init, payment, order
 * completion, role reporting, account binding and friend lookup. RequestFactory supplies the
 * shared RequestProxy implementation.
 */
package com.gg.sdk.request;

import com.gg.sdk.request.bind.IBindAccountRequest;
import com.gg.sdk.request.init.IDotlogInitRequest;
import com.gg.sdk.request.init.IInitRequest;
import com.gg.sdk.request.login.ILoginRequest;
import com.gg.sdk.request.pay.IFinishExRequest;
import com.gg.sdk.request.pay.IFinishOrderRequest;
import com.gg.sdk.request.pay.IPayRequest;
import com.gg.sdk.request.user.IGetFBFriendsRequest;
import com.gg.sdk.request.user.IGetUserInfoRequest;
import com.gg.sdk.request.user.IPostRoleInfoRequest;

public interface IRequestProxy {

    ILoginRequest getLoginRequest();

    /**
     * Remote configuration is reached through the same proxy as the ordinary requests.
     */
    IApiConfigReader getApiConfigReader();

    IInitRequest getInitRequest();

    IGetUserInfoRequest getUserInfoRequest();

    IBindAccountRequest getBindAccountRequest();

    IPayRequest getPayRequest();

    IDotlogInitRequest getDotlogInitRequest();

    IFinishOrderRequest getFinishOrderRequest();

    IPostRoleInfoRequest getPostRoleInfoRequest();

    IFinishExRequest getFinishExRequest();

    IGetFBFriendsRequest getFBFriendsRequest();

}
