// Stand-in for the ads SDK's internal app-open ad loader (play-services-ads is not served by any
// registry): no network; a() hands a new ad to the load callback at once.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class xa_2 {
    public final AdLoadCallback<AppOpenAd> loadCallback;

    public xa_2(Context context, String adUnitId, Object request, int orientation, AdLoadCallback<AppOpenAd> loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void a() {
        loadCallback.onAdLoaded(new AppOpenAd());
    }
}
