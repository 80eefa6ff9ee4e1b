/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), which is not served by any registry
 * reachable here. Written for this project from its callers. The Twitter sign-in service is not
 * reachable here either, so this stand-in always answers as unavailable: there is never a session.
 */
package com.twitter.sdk.android.core;

/** Where the SDK writes its log lines. */
public interface Logger {
    boolean isLoggable(String tag, int level);

    void d(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);
}
