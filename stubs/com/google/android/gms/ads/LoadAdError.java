/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served by any registry
 * reachable here. Written for this project from its callers. The ad service is not reachable
 * here either, so this stand-in always answers as unavailable: no ad ever loads.
 */
package com.google.android.gms.ads;

/** Why an ad did not load. */
public class LoadAdError {
    /** The code of a failed network request. */
    private static final int NETWORK_ERROR = 2;
    private static final String DOMAIN = "com.google.android.gms.ads";

    private final int code;
    private final String message;

    LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static LoadAdError unavailable() {
        return new LoadAdError(NETWORK_ERROR, "The ad service is not available");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + ", domain=" + DOMAIN + "}";
    }
}
