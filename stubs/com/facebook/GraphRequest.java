/*
 * Stand-in for Facebook Login (com.facebook.android:facebook-login), a sign-in service: the served
 * SDK needs an app id and Facebook's servers, neither of which can be had here. The login screen
 * is not available, so a login ends as the result that comes back to the activity: a test may hand
 * in an access token as that result; the Graph API is never reached.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * The Graph API can't be reached: a request completes on the main thread with no data.
 */
public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(null, null));
    }
}
