/*
 * Stand-in for Facebook Login (com.facebook.android:facebook-login), a sign-in service: the served
 * SDK needs an app id and Facebook's servers, neither of which can be had here. The login screen
 * is not available, so a login ends as the result that comes back to the activity: a test may hand
 * in an access token as that result; the Graph API is never reached.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
