/*
 * Waits one second in a single interval and then re-enables clicks on the home screen.
 */
package app.tasks;

import android.os.CountDownTimer;

import apps.maxx.multimedia.photovideomaker.ui.HomeActivity;

// Marks the activity once one second has passed.
public final class HomeCountdownTimer extends CountDownTimer {
    public final HomeActivity activity;

    public HomeCountdownTimer(HomeActivity homeActivity) {
        // With both the total time and the interval set to 1000 ms, at most one tick occurs before
        // finish.
        super(1000L, 1000L);
        this.activity = homeActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // The timer only sets this flag; the activity decides what the flag gates.
        this.activity.clickEnabled = true;
    }
}
