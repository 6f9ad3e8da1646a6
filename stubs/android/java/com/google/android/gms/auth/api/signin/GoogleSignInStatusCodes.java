// Stand-in for Google sign-in's status codes (only the cancel code is used here).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInStatusCodes {
    public static final int SIGN_IN_CANCELLED = 2001;

    public static String getStatusCodeString(int statusCode) {
        if (statusCode == SIGN_IN_CANCELLED) {
            return "SIGN_IN_CANCELLED";
        }
        return "unknown status code: " + statusCode;
    }
}
