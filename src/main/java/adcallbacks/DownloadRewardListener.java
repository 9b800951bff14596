package adcallbacks;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * The rewarded ad's reward listener of the theme download: the download itself runs when the ad
 * closes, so the reward needs nothing more.
 */
public final class DownloadRewardListener implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward() {
    }
}
