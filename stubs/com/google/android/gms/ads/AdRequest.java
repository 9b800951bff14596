// Stand-in for the ads SDK's AdRequest and its Builder (play-services-ads is not served by any
// registry).
package com.google.android.gms.ads;

public class AdRequest {
    public final Builder internalRequest;

    public AdRequest(Builder builder) {
        this.internalRequest = builder;
    }

    public static class Builder {
    }
}
