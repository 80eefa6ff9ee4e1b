/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), which is not served by any registry
 * reachable here. Written for this project from its callers. The Twitter sign-in service is not
 * reachable here either, so this stand-in always answers as unavailable: there is never a session.
 */
package com.twitter.sdk.android.core;

/** Keeps the signed-in session. */
public interface SessionManager<T> {
    /** The current session, or null. */
    T getActiveSession();
}
