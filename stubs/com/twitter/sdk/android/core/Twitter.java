/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), which is not served by any registry
 * reachable here. Written for this project from its callers. The Twitter sign-in service is not
 * reachable here either, so this stand-in always answers as unavailable: there is never a session.
 */
package com.twitter.sdk.android.core;

/** Holds the SDK configuration. */
public final class Twitter {
    private static final String TAG = "Twitter";
    private static TwitterConfig config;

    private Twitter() {
    }

    public static synchronized void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
        if (twitterConfig.debug && twitterConfig.logger != null) {
            twitterConfig.logger.d(TAG, "Initialized; Twitter sign-in is not available here");
        }
    }

    static synchronized TwitterConfig getConfig() {
        return config;
    }
}
