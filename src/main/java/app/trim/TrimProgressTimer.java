package app.trim;

import android.os.CountDownTimer;

import app.tasks.ScreenActionRunnable;

import apps.maxx.multimedia.photovideomaker.ui.trim_video.TrimVideoActivity;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class TrimProgressTimer extends CountDownTimer {
    public final TrimVideoActivity activity;

    public TrimProgressTimer(TrimVideoActivity trimVideoActivity) {
        // Ticks every 100 ms. The 120,000,000 ms total only matters when it runs out and onFinish
        // restarts it.
        super(120000000L, 100L);
        this.activity = trimVideoActivity;
    }

    // Restarts itself so the trim range keeps being enforced
    @Override
    public final void onFinish() {
        start();
    }

    @Override
    public final void onTick(long j) {
        long j2;
        SimpleExoPlayer videoPlayer = this.activity.player;
        if (videoPlayer != null) {
            j2 = videoPlayer.getCurrentPosition();
        } else {
            // With no player the position counts as 0, and neither branch below seeks without one.
            j2 = 0;
        }
        TrimVideoActivity trimVideoActivity2 = this.activity;
        // Keeps playback inside the trimmed range
        if (j2 > trimVideoActivity2.trimEnd) {
            BasePlayer playerBase = trimVideoActivity2.player;
            if (playerBase != null) {
                long j3 = (long) trimVideoActivity2.trimStart;
                playerBase.seekTo(j3);
            }
        } else if (j2 < ((long) trimVideoActivity2.trimStart)) {
            BasePlayer playerBase = trimVideoActivity2.player;
            if (playerBase != null) {
                long j3 = (long) trimVideoActivity2.trimStart;
                playerBase.seekTo(j3);
            }
        }
        // The UI post happens on every tick, whether or not a seek happened.
        this.activity.runOnUiThread(new ScreenActionRunnable(5, this.activity));
    }
}
