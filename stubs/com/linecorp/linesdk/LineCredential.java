/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk), which is not served by any registry reachable
 * here. Written for this project from its callers. The LINE sign-in service is not reachable here
 * either, so this stand-in always answers as unavailable: every login ends in an error.
 */
package com.linecorp.linesdk;

/** What a successful login yields. */
public class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
