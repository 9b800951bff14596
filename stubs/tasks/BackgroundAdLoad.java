// Stand-in for the ads SDK's background app-open load (play-services-ads is not served by any
// registry): no network; it hands a new ad to the load callback.
package tasks;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.internal.ads.oa_2;

import requests.AdLoadRequest;

public class BackgroundAdLoad implements Runnable {
    public final AdLoadCallback<oa_2> loadCallback;

    public BackgroundAdLoad(Context context, String adUnitId, AdLoadRequest request, AdLoadCallback<oa_2> loadCallback, int kind, int flags) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        loadCallback.onAdLoaded(new oa_2());
    }
}
