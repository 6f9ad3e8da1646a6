// Stand-in for the Facebook SDK's access token: holds the token the sign-in screen returned.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
