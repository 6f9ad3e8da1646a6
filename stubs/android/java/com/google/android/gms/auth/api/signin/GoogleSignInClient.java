// Stand-in for Google sign-in's client: gives the Intent that opens the sign-in screen
// (action GoogleSignIn.SIGN_IN_ACTION).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /**
     * Only logs; the real client's signOut clears the signed-in account and returns a Task.
     */
    public void signOut() {
        Log.d(GoogleSignIn.TAG, "signOut");
    }

    public Intent getSignInIntent() {
        Log.d(GoogleSignIn.TAG, "getSignInIntent serverClientId=" + options.serverClientId
                + " requestEmail=" + options.requestEmail);
        Intent intent = new Intent(GoogleSignIn.SIGN_IN_ACTION);
        intent.putExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID, options.serverClientId);
        intent.putExtra(GoogleSignIn.EXTRA_REQUEST_EMAIL, options.requestEmail);
        return intent;
    }
}
