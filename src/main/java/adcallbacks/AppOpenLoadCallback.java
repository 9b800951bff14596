package adcallbacks;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import apps.maxx.multimedia.photovideomaker.application.AppOpenManager;

/**
 * Keeps the loaded app-open ad in the manager together with the time it was loaded.
 */
public final class AppOpenLoadCallback extends AdLoadCallback<AppOpenAd> {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
        manager.loadTime = new Date().getTime();
    }
}
