package app.trim;

import android.os.CountDownTimer;

import androidx.appcompat.widget.d2_2;

import apps.maxx.multimedia.photovideomaker.ui.trim_video.TrimVideoActivity;

import player.PlayerBase;
import player.VideoPlayer;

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
        VideoPlayer videoPlayer = this.activity.player;
        if (videoPlayer != null) {
            j2 = videoPlayer.position();
        } else {
            // With no player the position counts as 0. That takes the trimStart branch, which does
            // nothing without a player.
            j2 = 0;
        }
        TrimVideoActivity trimVideoActivity2 = this.activity;
        // Keeps playback inside the trimmed range
        if (j2 > trimVideoActivity2.trimEnd) {
            PlayerBase playerBase = trimVideoActivity2.player;
            if (playerBase != null) {
                long j3 = (long) trimVideoActivity2.trimStart;
                playerBase.seek(j3);
            }
        } else if (j2 <= ((long) trimVideoActivity2.trimStart)) {
            PlayerBase playerBase = trimVideoActivity2.player;
            if (playerBase != null) {
                long j3 = (long) trimVideoActivity2.trimStart;
                playerBase.seek(j3);
            }
        }
        // The UI post happens on every tick, whether or not a seek happened.
        this.activity.runOnUiThread(new d2_2(5, this.activity));
    }
}
