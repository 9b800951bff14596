/*
 * Tracks the app's most recent foreground activity and requests app-open ads through the Google
 * Mobile Ads SDK. The constructor hooks the instance into both the per-activity callbacks and the
 * process-wide lifecycle. After that, onActivityStarted, onActivityResumed and onActivityDestroyed
 * keep currentActivity up to date. loadAd returns early while isAdAvailable reports a loaded ad
 * younger than four hours. Otherwise it starts a load that reports to a new AppOpenLoadCallback
 * built around this manager.
 */
package apps.maxx.multimedia.photovideomaker.application;

import adcallbacks.AppOpenLoadCallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import apps.maxx.multimedia.photovideomaker.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.bf_2;
import com.google.android.gms.internal.ads.ce_2;
import com.google.android.gms.internal.ads.ir;
import com.google.android.gms.internal.ads.xa_2;
import com.google.android.gms.internal.ads.yd_2;
import com.google.android.gms.internal.measurement.n4_2;

import flags.FlagHolder;

import instances.SharedInstance;

import java.util.Date;

import tasks.BackgroundAdLoad;

public final class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * appOpenAd and loadTime are public, and this class never assigns them past these defaults, so
     * isAdAvailable stays false until other code sets both.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenLoadCallback loadCallback;
    public long loadTime = 0;
    public Activity currentActivity;
    public final SharedInstance instance;
    public final VideoMakerApplication application;
    public static boolean isShowingAd = false;

    /**
     * Constructor.
     */
    public AppOpenManager(VideoMakerApplication myApplication) {
        // Each construction registers this instance again with both the application and
        // ProcessLifecycleOwner, so a second instance would receive every callback as well.
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        PreferenceManager.getDefaultSharedPreferences(
                myApplication.getApplicationContext());
        this.instance = SharedInstance.getInstance();
    }


    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (currentActivity == null) {
                return;
            }
        }, 100);

    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }


    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }


    /**
     * Request an ad.
     */
    public void loadAd() {
        // Do not load an ad while an unexpired one is still loaded.
        if (isAdAvailable()) {
            return;
        }
        // A fresh callback replaces any earlier reference on every load that passes the
        // availability check, so this field refers only to the latest request.
        loadCallback = new AppOpenLoadCallback(this);
        AdRequest.Builder request = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(request);
        String adUnitId = application.getString(R.string.ads_app_open_id);
        n4_2.i(adUnitId, "adUnitId cannot be null.");
        n4_2.d("#008 Must be called on the main UI thread.");
        ce_2.a(application);
        // When both flags allow it, the load runs on a background executor.
        if ((Boolean) bf_2.d.k()) {
            yd_2 flag = ce_2.q9;
            if ((Boolean) FlagHolder.current.flagReader.read(flag)) {
                ir.b.execute(new BackgroundAdLoad(application, adUnitId, adRequest, loadCallback, 4, 0));
                return;
            }
        }
        // This fallback runs whenever either flag check fails. Unlike the branch above, it passes
        // adRequest.internalRequest rather than the AdRequest object itself.
        new xa_2(application, adUnitId, adRequest.internalRequest, 3, loadCallback).a();

    }


    /**
     * A loaded ad counts as available for four hours.
     */
    public boolean isAdAvailable() {
        // The comparison is strict less-than, measured from loadTime. An ad is still available 3 h
        // 59 min after loading (14,340,000 ms elapsed) but not at exactly 4 h (14,400,000 ms = 4 ×
        // 60 × 60 × 1000).
        return appOpenAd != null && new Date().getTime() - loadTime < 14400000L;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The field is set on both start and resume, so it holds whichever activity most recently
        // reached either state.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only the tracked activity is let go; a newer one that has started stays.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
