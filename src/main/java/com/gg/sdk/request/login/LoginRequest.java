/*
 * Builds login requests for five login kinds and hands them to the request handler taken from
 * RequestFactory. Each public method queues a Runnable on this instance's scheduler. That Runnable
 * wraps the caller's credential in a small JSON object under a kind-specific key and passes it to
 * loginI with a login-type header value. loginI reads the session manager's server and app config,
 * posts the body to the login URL plus /logins/login, and leaves the reply to the request handler.
 * Failures found before sending are posted to the main looper through onLoginFailed, so the
 * callback sees them on the main thread.
 */
package com.gg.sdk.request.login;

import android.os.Handler;
import android.os.Looper;

import com.gg.sdk.GGCoreFactory;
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

public class LoginRequest implements ILoginRequest {

    private static final String TAG = LoginRequest.class.getSimpleName();

    private IThreadScheduler scheduler;

    private IRequestHandler requestHandler;

    /**
     * Bound to the main looper in the constructor, so the failure callbacks posted by
     * onLoginFailed run on the main thread whichever thread found the error.
     */
    private Handler handler;

    private ILogger logger;

    /**
     * Each instance gets its own scheduler and main-thread Handler, and it keeps the request
     * handler that RequestFactory returned at construction.
     */
    public LoginRequest(ILogger logger) {
        this.logger = logger;
        scheduler = new ThreadSchedulerImp(TAG);
        requestHandler = RequestFactory.getRequestHandler();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs on the scheduler thread. Every caller passes the GG channel tag. A missing server config
     * or an empty login URL fails with -1 and sends nothing.
     */
    private void loginI(int channelTag, String loginType, String sdkParams, IRequestCallback<LoginUser> requestCallback) {
        if (GGCoreFactory.getSessionManager().getServerConfig() != null && !StringUtil.isTextEmpty(GGCoreFactory.getSessionManager().getServerConfig().getLoginUrl())) {
            // The path is appended directly to the configured base, so the base string decides
            // everything before /logins/login.
            String requestUrl = GGCoreFactory.getSessionManager().getServerConfig().getLoginUrl() + "/logins/login";

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gameid", GGCoreFactory.getSessionManager().getAppConfig().getGameId());
                jsonObject.put("appid", GGCoreFactory.getSessionManager().getAppConfig().getAppId());
                // channeltag goes as a number, and sdkparams is the credential object already
                // serialized to a string, so the server receives JSON text inside a JSON string
                // field.
                jsonObject.put("channeltag", channelTag);
                jsonObject.put("sdkparams", sdkParams);
                RequestData requestData = new RequestData(requestUrl, jsonObject.toString());
                Map<String, String> header = new HashMap<>();
                // The login kind travels only in this header (guest, google, facebook, user or
                // auto), never in the body.
                header.put("login-type", loginType);
                requestData.setHeader(header);
                // From here the request handler owns delivery of success and failure to the
                // callback; loginI does nothing after the send.
                requestHandler.sendRequest(requestData, requestCallback);
            } catch (JSONException e) {
                e.printStackTrace();
                // Uses the same -1 code as the config failure below, so only the message tells the
                // two apart.
                onLoginFailed(requestCallback, -1, "parse request failed");
            }

        } else {
            logger.logE("ggSDK-读取配置文件失败，请检查配置是否正确");
            onLoginFailed(requestCallback, -1, "ggSDK-读取配置文件失败，请检查配置是否正确");
        }
    }

    /**
     * Takes the raw callback type so it fits any result type. A null callback drops the failure,
     * and the Runnable captures final copies of code and message for the later main-thread run.
     */
    private void onLoginFailed(final IRequestCallback requestCallback, final int code, final String errorMsg) {
        if (requestCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestCallback.onFailed(code, errorMsg, "");
                }
            });
        }
    }

    @Override
    public void loginGuest(final String sdkParams, final IRequestCallback<LoginUser> requestCallback) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                // If put throws, the exception is only printed and loginI still runs with the
                // object as far as it was built.
                try {
                    // Example: sdkParams "abc" gives the sdkparams string {"guest_id":"abc"}.
                    jsonObject.put("guest_id", sdkParams);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loginI(GGCoreConstants.GG_CHANNEL_TAG, "guest", jsonObject.toString(), requestCallback);
            }
        });
    }

    @Override
    public void loginGoogle(final String sdkParams, final int switchAccount, final IRequestCallback<LoginUser> requestCallback) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Google sends sdkParams as id_token, while the Facebook and auto logins send
                    // it as access_token.
                    jsonObject.put("id_token", sdkParams);
                    // use_change_acc is sent only when switchAccount is non-zero. Passing 0 leaves
                    // the field out entirely.
                    if (switchAccount != 0) {
                        jsonObject.put("use_change_acc", switchAccount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loginI(GGCoreConstants.GG_CHANNEL_TAG, "google", jsonObject.toString(), requestCallback);
            }
        });
    }

    @Override
    public void loginFacebook(final String sdkParams, final int switchAccount, final IRequestCallback<LoginUser> requestCallback) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("access_token", sdkParams);
                    // Same rule as the Google login; for example, switchAccount 1 adds
                    // "use_change_acc":1, and 0 adds nothing.
                    if (switchAccount != 0) {
                        jsonObject.put("use_change_acc", switchAccount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loginI(GGCoreConstants.GG_CHANNEL_TAG, "facebook", jsonObject.toString(), requestCallback);
            }
        });
    }

    @Override
    public void loginAccount(final String sdkParams, final String password, final IRequestCallback<LoginUser> requestCallback) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The account name and the password both go into the sdkparams string, so the
                    // password is part of the body sent to the login URL.
                    jsonObject.put("account_name", sdkParams);
                    jsonObject.put("account_password", password);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loginI(GGCoreConstants.GG_CHANNEL_TAG, "user", jsonObject.toString(), requestCallback);
            }
        });
    }

    @Override
    public void autoLogin(final String sdkParams, final int isGuest, final int sourceTag, final IRequestCallback<LoginUser> requestCallback) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("access_token", sdkParams);
                    // Unlike the Google and Facebook logins, isGuest and sourceTag are always sent,
                    // including 0.
                    jsonObject.put("is_guest", isGuest);
                    // Example: token "t", isGuest 1 and sourceTag 0 give
                    // {"access_token":"t","is_guest":1,"source_tag":0}.
                    jsonObject.put("source_tag", sourceTag);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loginI(GGCoreConstants.GG_CHANNEL_TAG, "auto", jsonObject.toString(), requestCallback);
            }
        });
    }
}
