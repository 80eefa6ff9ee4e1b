/*
 * Stand-in for Facebook Login (com.facebook.android:facebook-login), a sign-in service: the served
 * SDK needs an app id and Facebook's servers, neither of which can be had here. The login screen
 * is not available, so a login ends as the result that comes back to the activity: a test may hand
 * in an access token as that result; the Graph API is never reached.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    /** The request code the login result comes back under. */
    public static final int REQUEST_CODE = 64206;
    /** The access token in a successful result. */
    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.login.access_token";
    private static final String ACTION_LOGIN = "com.facebook.login.LOGIN";

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
            if (resultCode == Activity.RESULT_OK && token != null) {
                AccessToken accessToken = new AccessToken(token);
                AccessToken.setCurrentAccessToken(accessToken);
                callback.onSuccess(new LoginResult(accessToken));
            } else if (resultCode == Activity.RESULT_CANCELED && data == null) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("Facebook sign-in is not available"));
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.setPackage(activity.getPackageName());
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
