/*
 * Runs Google account sign-in and returns an ID token requested for the server client id from the
 * app config. login builds the client once, signs out, registers this object as an activity-life
 * listener and starts the sign-in activity. onActivityResult picks out the reply by request code,
 * and handleSignInResult reports success or failure and unregisters the listener. Only the latest
 * callback passed to login is kept.
 */
package com.gg.sdk.third.google;

import android.app.Activity;
import android.content.Intent;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.GGResultCode;
import com.gg.sdk.api.BaseActivityLifeListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;

public class GoogleSignUtil extends BaseActivityLifeListener {

    /**
     * Request code that separates the sign-in reply from other results reaching this listener.
     */
    private static final int LOGIN_REQUEST_CODE = 4969;

    private static GoogleSignUtil mInstance = null;

    public static GoogleSignUtil getInstance() {
        if (mInstance == null) {
            synchronized (GoogleSignUtil.class) {
                if (mInstance == null) {
                    mInstance = new GoogleSignUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Built on the first login from that call's activity and reused afterwards.
     */
    private GoogleSignInClient googleSignInClient;
    private GoogleSignCallback googleSignCallback;

    public void login(Activity activity, GoogleSignCallback callback) {
        this.googleSignCallback = callback;
        
        if (googleSignInClient == null) {
            googleSignInClient = getGoogleSignInClient(activity);
        }
        // 此处强制弹出谷歌账号选择
        googleSignInClient.signOut();
        GGCoreFactory.getActivityManager().addActivityLifeListener(this);
        startActivityForResultIfNotNull(activity, googleSignInClient.getSignInIntent(), LOGIN_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Results with other request codes are ignored, and the listener stays registered.
        if (requestCode == LOGIN_REQUEST_CODE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * A cancelled sign-in maps to ERR_Cancel, and every other API error to ERR_LoginGoogle, each
     * with the readable status string. A null account also counts as ERR_LoginGoogle. The listener
     * is removed after a success or an ApiException.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                if (googleSignCallback != null) {
                    googleSignCallback.onGoogleSignSuccess(account.getIdToken());
                }
            } else {
                if (googleSignCallback != null) {
                    googleSignCallback.onGoogleSignFailed(GGResultCode.ERR_LoginGoogle, "empty result");
                }
            }
        } catch (ApiException e) {
            e.printStackTrace();
            int statusCode = e.getStatusCode();
            GGCoreFactory.getLogger().logE("谷歌登录失败:" + statusCode + "--" + GoogleSignInStatusCodes.getStatusCodeString(statusCode));
            if (googleSignCallback != null) {
                if (statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    googleSignCallback.onGoogleSignFailed(GGResultCode.ERR_Cancel, GoogleSignInStatusCodes.getStatusCodeString(statusCode));
                } else {
                    googleSignCallback.onGoogleSignFailed(GGResultCode.ERR_LoginGoogle, GoogleSignInStatusCodes.getStatusCodeString(statusCode));
                }
            }
        }
        GGCoreFactory.getActivityManager().removeActivityListener(this);
    }

    /**
     * Requests the email and an ID token issued for the server client id taken from the app
     * config.
     */
    private GoogleSignInClient getGoogleSignInClient(Activity activity) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(GGCoreFactory.getSessionManager().getAppConfig().getGoogleServerClientId())
                .build();
        return GoogleSignIn.getClient(activity, gso);
    }

    /**
     * Skips the launch when the intent is null, in which case no result reaches onActivityResult.
     */
    public static void startActivityForResultIfNotNull(Activity activity, Intent intent,
            int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public interface GoogleSignCallback {
        void onGoogleSignSuccess(String token);

        void onGoogleSignFailed(int errCode, String errMsg);
    }
}
