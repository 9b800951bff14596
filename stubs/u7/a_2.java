// Stand-in for the ads SDK's RewardedAd under its obfuscated name (play-services-ads is not served
// by any registry): no network; load() hands a new ad to the callback at once, and showing it
// calls the content callbacks and the reward listener at once.
package u7;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import requests.AdLoadRequest;

public class a_2 {
    public FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdLoadRequest request, AdLoadCallback<a_2> loadCallback) {
        loadCallback.onAdLoaded(new a_2());
    }

    // setFullScreenContentCallback
    public void c(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // show(activity, rewardListener)
    public void d(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        rewardListener.onUserEarnedReward();
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
