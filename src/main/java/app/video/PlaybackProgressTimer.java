/*
 * Polls VideoSlideActivity's player for its position, using 0 when there is no player. It stores
 * positionOffset plus that position as currentPosition and posts a DurationUpdateRunnable with the
 * raw position to the UI thread.
 */
package app.video;

import android.os.CountDownTimer;

import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class PlaybackProgressTimer extends CountDownTimer {
    public final VideoSlideActivity activity;

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long j) {
        SimpleExoPlayer videoPlayer = this.activity.player;
        long n = videoPlayer != null ? videoPlayer.getCurrentPosition() : 0;
        VideoSlideActivity videoSlideActivity = this.activity;
        videoSlideActivity.currentPosition = videoSlideActivity.positionOffset + n;
        videoSlideActivity.runOnUiThread(new DurationUpdateRunnable(videoSlideActivity, n));
    }

    public PlaybackProgressTimer(VideoSlideActivity videoSlideActivity) {
        // Ticks every 40 ms for at most 3600000 ms, so up to 90000 polls happen before onFinish,
        // which does nothing.
        super(3600000, 40);
        this.activity = videoSlideActivity;
    }
}
