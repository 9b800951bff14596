/*
 * Sets VideoSlideActivity's isDelayOver to true one second after the timer is started, and its
 * ticks do nothing.
 */
package app.video;

import android.os.CountDownTimer;

import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;

public final class SlideEndTimer extends CountDownTimer {
    public final VideoSlideActivity activity;

    @Override
    public final void onFinish() {
        this.activity.isDelayOver = true;
    }

    @Override
    public final void onTick(long j) {
    }

    public SlideEndTimer(VideoSlideActivity videoSlideActivity) {
        super(1000, 1000);
        this.activity = videoSlideActivity;
    }
}
