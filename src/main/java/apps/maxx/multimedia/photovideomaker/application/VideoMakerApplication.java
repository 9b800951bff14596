package apps.maxx.multimedia.photovideomaker.application;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;

import app.storage.StorageConfig;
import apps.maxx.multimedia.photovideomaker.R;
import builders.AdRequestBuilder;
import requests.AdLoadRequest;

/**
 * The application: the one instance and context the app's classes reach statically, the app-open
 * ad manager and the rewarded ad shown before a theme download.
 */
public class VideoMakerApplication extends Application {
    public static final Companion Companion = new Companion();
    public static VideoMakerApplication instance;
    public u7.a_2 interstitialAd;
    public AppOpenManager appOpenManager;

    public static VideoMakerApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        StorageConfig.cacheDir = getCacheDir().getAbsolutePath();
        appOpenManager = new AppOpenManager(this);
        appOpenManager.loadAd();
        loadAd();
    }

    // Loads the rewarded ad; it is kept in interstitialAd until it is shown.
    public void loadAd() {
        u7.a_2.load(this, getString(R.string.ads_rewarded_id), new AdLoadRequest(new AdRequestBuilder(26)), new AdLoadCallback<u7.a_2>() {
            @Override
            public void onAdLoaded(u7.a_2 ad) {
                interstitialAd = ad;
            }
        });
    }

    public static final class Companion {
        public VideoMakerApplication getInstance() {
            return instance;
        }

        public Context getContext() {
            return VideoMakerApplication.getContext();
        }
    }
}
