/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served by any registry
 * reachable here. Written for this project from its callers. The ad service is not reachable
 * here either, so this stand-in always answers as unavailable: no ad ever loads.
 */
package com.google.android.gms.ads;

/** A request for an ad. */
public class AdRequest {
    private AdRequest() {
    }

    /** Builds an AdRequest. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
