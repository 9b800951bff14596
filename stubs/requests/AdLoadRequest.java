// Stand-in for the ads SDK's AdRequest (play-services-ads is not served by any registry).
package requests;

import builders.AdRequestBuilder;

public class AdLoadRequest {
    public final AdRequestBuilder internalRequest;

    public AdLoadRequest(AdRequestBuilder builder) {
        this.internalRequest = builder;
    }
}
