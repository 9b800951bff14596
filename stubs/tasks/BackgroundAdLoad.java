// Stand-in for the ads SDK's background app-open load (play-services-ads is not served by any
// registry): no network; it hands a new ad to the load callback.
package tasks;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class BackgroundAdLoad implements Runnable {
    public final AdLoadCallback<AppOpenAd> loadCallback;

    public BackgroundAdLoad(Context context, String adUnitId, AdRequest request, AdLoadCallback<AppOpenAd> loadCallback, int kind, int flags) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        loadCallback.onAdLoaded(new AppOpenAd());
    }
}
