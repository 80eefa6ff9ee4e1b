/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk), which is not served by any registry reachable
 * here. Written for this project from its callers. The LINE sign-in service is not reachable here
 * either, so this stand-in always answers as unavailable: every login ends in an error.
 */
package com.linecorp.linesdk;

/** A LINE access token. */
public class LineAccessToken {
    private final String tokenString;
    private final long expiresInMillis;
    private final long issuedClientTimeMillis;

    public LineAccessToken(String tokenString, long expiresInMillis, long issuedClientTimeMillis) {
        this.tokenString = tokenString;
        this.expiresInMillis = expiresInMillis;
        this.issuedClientTimeMillis = issuedClientTimeMillis;
    }

    public LineAccessToken(String tokenString) {
        this(tokenString, 0, 0);
    }

    public String getTokenString() {
        return tokenString;
    }

    public long getExpiresInMillis() {
        return expiresInMillis;
    }

    public long getIssuedClientTimeMillis() {
        return issuedClientTimeMillis;
    }
}
