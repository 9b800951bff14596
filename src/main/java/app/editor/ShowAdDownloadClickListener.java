/*
 * A click handler for a theme download that shows a loading dialog, then plays the application's
 * rewarded ad if one is loaded and hands the download task to the ad callback. With no loaded ad,
 * it hides the loading dialog, asks for a new ad and shows a toast.
 */
package app.editor;

import editor.EditorBaseActivity;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardedAd;

import apps.maxx.multimedia.photovideomaker.application.VideoMakerApplication;

import adcallbacks.DownloadRewardListener;
import app.ads.ShowAdCallback;
import app.data.Theme;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the rewarded ad before the theme download. The download work is held in ShareLinkTask,
 * which is given to the ad callback.
 */
public final class ShowAdDownloadClickListener implements View.OnClickListener {
    public final EditorBaseActivity activity;
    public final Theme linkData;
    public final Function0 onDownloadComplete;
    public final View view;

    public ShowAdDownloadClickListener(View view, EditorBaseActivity editorBaseActivity, Theme linkData, Function0 onDownloadComplete) {
        this.activity = editorBaseActivity;
        this.linkData = linkData;
        this.onDownloadComplete = onDownloadComplete;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        EditorBaseActivity editorBaseActivity = this.activity;
        Theme linkData = this.linkData;
        Function0 onDownloadComplete = this.onDownloadComplete;
        View view = this.view;
        Intrinsics.checkNotNullParameter(editorBaseActivity, "this$0");
        Intrinsics.checkNotNullParameter(linkData, "$linkData");
        Intrinsics.checkNotNullParameter(onDownloadComplete, "$onDownloadComplete");
        editorBaseActivity.showLoading();
        // rewardedAd is read from the application instance, so the ad object is shared
        // application-wide state.
        VideoMakerApplication videoMakerApplication = VideoMakerApplication.Companion.getInstance();
        // The task is built on every click but reaches the ad callback only when an ad exists.
        ShareLinkTask task = new ShareLinkTask(view, editorBaseActivity, linkData, onDownloadComplete);
        RewardedAd rewardedAd = videoMakerApplication.rewardedAd;
        if (rewardedAd != null) {
            // The content callback is set before show() so that the ad's full-screen events reach
            // it.
            rewardedAd.setFullScreenContentCallback(new ShowAdCallback(task, videoMakerApplication));
            rewardedAd.show(editorBaseActivity, new DownloadRewardListener());
        } else {
            // No ad to wait for: the loading dialog goes, or it would stay over the card.
            editorBaseActivity.hideLoading();
            // loadAd is asked for a new ad so that a later tap may find one.
            videoMakerApplication.loadAd();
            Toast.makeText(editorBaseActivity, "Ad not Available", Toast.LENGTH_LONG).show();
        }
    }
}
