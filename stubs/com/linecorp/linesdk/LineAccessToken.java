/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk), which is not served by any registry reachable
 * here. Written for this project from its callers. The LINE sign-in service is not reachable here
 * either, so this stand-in always answers as unavailable: every login ends in an error.
 */
package com.linecorp.linesdk;

/** A LINE access token. */
public class LineAccessToken {
    private final String tokenString;

    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
