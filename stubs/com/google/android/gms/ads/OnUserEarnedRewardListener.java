// Stand-in for the ads SDK's OnUserEarnedRewardListener (play-services-ads is not served by any
// registry); the reward item is left out.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
