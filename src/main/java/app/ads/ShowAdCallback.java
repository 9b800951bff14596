package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

import apps.maxx.multimedia.photovideomaker.application.VideoMakerApplication;
import kotlin.jvm.functions.Function0;

/**
 * When the rewarded ad closes: the shown ad is used up, the next one is loaded, and the work that
 * waited for the ad runs.
 */
public final class ShowAdCallback extends FullScreenContentCallback {
    public final Function0 onAdClosed;
    public final VideoMakerApplication application;

    public ShowAdCallback(Function0 onAdClosed, VideoMakerApplication application) {
        this.onAdClosed = onAdClosed;
        this.application = application;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        application.rewardedAd = null;
        application.loadAd();
        onAdClosed.invoke();
    }
}
