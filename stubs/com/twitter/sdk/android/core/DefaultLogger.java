/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), which is not served by any registry
 * reachable here. Written for this project from its callers. The Twitter sign-in service is not
 * reachable here either, so this stand-in always answers as unavailable: there is never a session.
 */
package com.twitter.sdk.android.core;

import android.util.Log;

/** Writes to logcat at or above the given android.util.Log level. */
public class DefaultLogger implements Logger {
    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        return level >= logLevel;
    }

    @Override
    public void d(String tag, String message) {
        if (isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    @Override
    public void w(String tag, String message) {
        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, message);
        }
    }

    @Override
    public void e(String tag, String message) {
        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message);
        }
    }
}
