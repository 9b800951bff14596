/*
 * Polls the trim activity's player every 100 ms and seeks back to the trim start whenever playback
 * leaves the trimmed range. It posts a UI action after each tick. When its long countdown runs out
 * it starts over rather than stopping.
 */
package app.trim;

import android.os.CountDownTimer;

import app.tasks.ScreenActionRunnable;

import apps.maxx.multimedia.photovideomaker.ui.trim_video.TrimVideoActivity;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class TrimProgressTimer extends CountDownTimer {
    public final TrimVideoActivity activity;

    public TrimProgressTimer(TrimVideoActivity trimVideoActivity) {
        // 120,000,000 ms is about 33 hours, with a tick every 100 ms.
        super(120000000L, 100L);
        this.activity = trimVideoActivity;
    }

    // Restarts itself so the trim range keeps being enforced
    @Override
    public final void onFinish() {
        start();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long position;
        SimpleExoPlayer videoPlayer = this.activity.player;
        if (videoPlayer != null) {
            position = videoPlayer.getCurrentPosition();
        } else {
            // With no player the position counts as 0, and neither branch below seeks without one.
            position = 0;
        }
        TrimVideoActivity trimVideoActivity = this.activity;
        // Keeps playback inside the trimmed range
        if (position > trimVideoActivity.trimEnd) {
            BasePlayer playerBase = trimVideoActivity.player;
            if (playerBase != null) {
                playerBase.seekTo(trimVideoActivity.trimStart);
            }
        } else if (position < trimVideoActivity.trimStart) {
            BasePlayer playerBase = trimVideoActivity.player;
            if (playerBase != null) {
                playerBase.seekTo(trimVideoActivity.trimStart);
            }
        }
        // Posted on every tick, whether or not a seek happened.
        this.activity.runOnUiThread(new ScreenActionRunnable(5, this.activity));
    }
}
