// Stand-in for the Facebook SDK's login manager. A login starts the Facebook sign-in screen (an
// Intent with action SIGN_IN_ACTION) for a result with LOGIN_REQUEST_CODE; that result, passed to
// the registered CallbackManager, ends the login: RESULT_OK with the token in the extra
// "access_token" is a success, RESULT_CANCELED a cancel, anything else an error.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static final String TAG = "Facebook";
    public static final String SIGN_IN_ACTION = "com.facebook.login.SIGN_IN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final int LOGIN_REQUEST_CODE = 7301;

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        Log.d(TAG, "registerCallback");
        callbackManager.registerHandler(LOGIN_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                finishLogin(resultCode, data, callback);
            }
        });
    }

    /**
     * Only logs here; the Facebook SDK's logOut also clears the current access token and profile.
     */
    public void logOut() {
        Log.d(TAG, "logOut");
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.d(TAG, "logInWithReadPermissions " + permissions + ": starting the sign-in screen");
        Intent intent = new Intent(SIGN_IN_ACTION);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    private static void finishLogin(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (resultCode == Activity.RESULT_OK && token != null && !token.isEmpty()) {
            Log.d(TAG, "login success");
            // No current access token is set on success here, unlike the Facebook SDK.
            callback.onSuccess(new LoginResult(new AccessToken(token)));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Log.d(TAG, "login cancelled");
            callback.onCancel();
        } else {
            String message = resultCode == Activity.RESULT_OK
                    ? "sign-in result has no access token" : "sign-in failed, result code " + resultCode;
            Log.d(TAG, "login error: " + message);
            callback.onError(new FacebookException(message));
        }
    }
}
