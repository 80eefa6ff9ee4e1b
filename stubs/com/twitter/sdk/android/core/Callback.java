/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), which is not served by any registry
 * reachable here. Written for this project from its callers. The Twitter sign-in service is not
 * reachable here either, so this stand-in always answers as unavailable: there is never a session.
 */
package com.twitter.sdk.android.core;

/** Told how an asynchronous Twitter call ended. */
public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
