/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk), which is not served by any registry reachable
 * here. Written for this project from its callers. The LINE sign-in service is not reachable here
 * either: no activity answers the login intent, so every login ends in an error, unless a test hands
 * in a result intent that carries a LineLoginResult.
 */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

/** Builds the login intent and reads its result. */
public final class LineLoginApi {
    /**
     * Key of the result intent's extra that carries the {@link LineLoginResult}, as the SDK's login
     * activity returns it.
     */
    public static final String EXTRA_LOGIN_RESULT = "authentication_result";

    /** Private action: no activity handles it (starting it on a device throws ActivityNotFoundException). */
    private static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.action.UNAVAILABLE_LOGIN";

    private LineLoginApi() {
    }

    /** An intent limited to this app's package whose action nothing handles. */
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.setPackage(context.getPackageName());
        intent.putExtra("channel_id", channelId);
        return intent;
    }

    /**
     * The result the login activity's result intent carries; without one, an INTERNAL_ERROR
     * result: LINE sign-in is not available.
     */
    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        LineLoginResult result = intent == null ? null : intent.getParcelableExtra(EXTRA_LOGIN_RESULT);
        if (result != null) {
            return result;
        }
        return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null,
                new LineApiError("LINE sign-in is not available"));
    }
}
