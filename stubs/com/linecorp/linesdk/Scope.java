/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk), which is not served by any registry reachable
 * here. Written for this project from its callers. The LINE sign-in service is not reachable here
 * either, so this stand-in always answers as unavailable: every login ends in an error.
 */
package com.linecorp.linesdk;

/** A permission asked for at login. */
public final class Scope {
    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code;
    }
}
