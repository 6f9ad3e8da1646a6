// Stand-in for Google sign-in. The sign-in screen's result Intent carries the account's id token
// in the extra "id_token"; a result with no data or no token is a cancel.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    static final String TAG = "GoogleSignIn";
    public static final String SIGN_IN_ACTION = "com.google.android.gms.auth.SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "server_client_id";
    public static final String EXTRA_REQUEST_EMAIL = "request_email";
    public static final String EXTRA_ID_TOKEN = "id_token";

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        Log.d(TAG, "getClient for " + activity.getClass().getName());
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken == null || idToken.isEmpty()) {
            Log.d(TAG, "sign-in result has no id token: cancelled");
            int code = GoogleSignInStatusCodes.SIGN_IN_CANCELLED;
            return new Task<>(null, new ApiException(code, GoogleSignInStatusCodes.getStatusCodeString(code)));
        }
        Log.d(TAG, "sign-in result with an id token");
        return new Task<>(new GoogleSignInAccount(idToken), null);
    }
}
