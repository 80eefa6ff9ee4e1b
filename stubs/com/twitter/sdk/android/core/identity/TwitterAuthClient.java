/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), which is not served by any registry
 * reachable here. Written for this project from its callers. The Twitter sign-in service is not
 * reachable here either: no activity answers the authorize request, so every sign-in fails, unless
 * a test registers that activity and hands in its result.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Starts Twitter Kit's authorize activity for a result (request code
 * {@link TwitterAuthConfig#DEFAULT_AUTH_REQUEST_CODE}) and reports its answer to the callback: the
 * extras "tk", "ts", "screen_name" and "user_id" of an OK result make the session.
 */
public class TwitterAuthClient {
    /** The authorize activity of Twitter Kit, which this app does not contain. */
    public static final String AUTHORIZE_ACTIVITY = "com.twitter.sdk.android.core.identity.OAuthActivity";

    private Callback<TwitterSession> callback;

    public TwitterAuthClient() {
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (callback == null) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, AUTHORIZE_ACTIVITY);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.failure(new TwitterException("Twitter sign-in is not available")));
            return;
        }
        this.callback = callback;
        activity.startActivityForResult(intent, TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE);
    }

    /** Hands the authorize activity's result to the callback; other request codes are ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE || callback == null) {
            return;
        }
        Callback<TwitterSession> pending = callback;
        callback = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("tk") != null) {
            TwitterAuthToken token = new TwitterAuthToken(data.getStringExtra("tk"), data.getStringExtra("ts"));
            pending.success(new Result<>(new TwitterSession(token, data.getLongExtra("user_id", 0),
                    data.getStringExtra("screen_name"))));
        } else {
            pending.failure(new TwitterException("Authorize failed."));
        }
    }
}
