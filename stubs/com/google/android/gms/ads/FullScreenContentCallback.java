// Stand-in for the ads SDK's FullScreenContentCallback (play-services-ads is not served by any
// registry): the stand-in ad calls it at once when it is "shown".
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
