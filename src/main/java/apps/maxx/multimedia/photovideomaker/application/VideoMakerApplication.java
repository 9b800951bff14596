package apps.maxx.multimedia.photovideomaker.application;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.storage.StorageConfig;
import apps.maxx.multimedia.photovideomaker.R;

/**
 * The application: the one instance and context the app's classes reach statically, the app-open
 * ad manager and the rewarded ad shown before a theme download.
 */
public class VideoMakerApplication extends Application {
    public static final Companion Companion = new Companion();
    public static VideoMakerApplication instance;
    public RewardedAd rewardedAd;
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

    // Loads the rewarded ad; it is kept in rewardedAd until it is shown.
    public void loadAd() {
        RewardedAd.load(this, getString(R.string.ads_rewarded_id), new AdRequest(new AdRequest.Builder()), new AdLoadCallback<RewardedAd>() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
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
