/*
 * One-shot one-second countdown that marks the trim activity's delay as elapsed when it finishes,
 * while its tick does nothing.
 */
package app.trim;

import android.os.CountDownTimer;

import apps.maxx.multimedia.photovideomaker.ui.trim_video.TrimVideoActivity;

public final class TrimFinishTimer extends CountDownTimer {
    public final TrimVideoActivity activity;

    public TrimFinishTimer(TrimVideoActivity trimVideoActivity) {
        super(1000, 1000);
        this.activity = trimVideoActivity;
    }

    @Override
    public final void onFinish() {
        this.activity.delayElapsed = true;
    }

    @Override
    public final void onTick(long j) {
    }
}
