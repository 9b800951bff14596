// Stand-in for the ads SDK's AdLoadCallback (play-services-ads is not served by any registry):
// the stand-in loaders call onAdLoaded at once; there is no network.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }
}
