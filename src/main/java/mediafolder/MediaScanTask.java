/*
 * A CountDownTimer whose whole effect is in onFinish: once started with start(), it sets the
 * activity's pendingSubmit to true after 1000 ms, and its ticks do nothing.
 */
package mediafolder;

import android.os.CountDownTimer;

import apps.maxx.multimedia.photovideomaker.ui.pick_media.PickMediaActivity;

/**
 * Re-arms the picker's Next button one second after a submit.
 */
public final class MediaScanTask extends CountDownTimer {
    public final PickMediaActivity activity;

    public MediaScanTask(PickMediaActivity activity) {
        super(1000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.pendingSubmit = true;
    }
}
