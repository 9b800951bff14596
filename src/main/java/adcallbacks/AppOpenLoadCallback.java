package adcallbacks;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.internal.ads.oa_2;

import java.util.Date;

import apps.maxx.multimedia.photovideomaker.application.AppOpenManager;

/**
 * Keeps the loaded app-open ad in the manager together with the time it was loaded.
 */
public final class AppOpenLoadCallback extends AdLoadCallback<oa_2> {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(oa_2 ad) {
        manager.appOpenAd = ad;
        manager.loadTime = new Date().getTime();
    }
}
