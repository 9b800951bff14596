// Stand-in for the ads SDK's AdRequest.Builder (play-services-ads is not served by any registry).
package builders;

public class AdRequestBuilder {
    public AdRequestBuilder(int kind) {
    }
}
