/*
 * Logs in again with a stored access token. The GGLoginType read from the Bundle chooses the
 * source tag sent to the server, and the guest flag is 1 only for the guest type.
 */
package com.gg.sdk.login;

import android.app.Activity;
import android.os.Bundle;

import com.gg.sdk.GGLoginType;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.request.login.ILoginRequest;
import com.gg.sdk.utils.GGCoreConstants;

public class AutoLogin extends ALogin {

    /** 登录方式 */
    private GGLoginType loginType;

    protected AutoLogin(Activity activity, IGGLoginCallback callback) {
        super(activity, callback);
    }

    @Override
    protected GGLoginType getLoginType() {
        return loginType;
    }

    @Override
    public void login(Bundle args) {
        // login_type must be present, because switching on a null enum throws a
        // NullPointerException.
        loginType = args.getParcelable("login_type");
        String accessToken = args.getString("access_token");
        ILoginRequest request = RequestFactory.getRequestProxy().getLoginRequest();
        // Server type: account 3, Facebook 24, Google 50, anything else including guest -1.
        int sourceTag = GGCoreConstants.GG_CHANNEL_TAG;
        switch (this.loginType){
            case TYPE_ACCOUNT:
                sourceTag = GGCoreConstants.GG_CHANNEL_TAG;
                break;
            case TYPE_FACEBOOK:
                sourceTag = GGCoreConstants.FACEBOOK_CHANNEL_TAG;
                break;
            case TYPE_GOOGLE:
                sourceTag = GGCoreConstants.GOOGLE_CHANNEL_TAG;
                break;
                default:
                    sourceTag = GGCoreConstants.GUEST_CHANNEL_TAG;
                    break;
        }
        // For example, TYPE_GUEST sends GUEST_CHANNEL_TAG with flag 1, while TYPE_FACEBOOK sends
        // FACEBOOK_CHANNEL_TAG with flag 0.
        request.autoLogin(accessToken, this.loginType == GGLoginType.TYPE_GUEST ? 1 : 0, sourceTag, this);
    }
}
