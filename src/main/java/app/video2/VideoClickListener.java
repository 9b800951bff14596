package app.video2;

import android.view.View;


/**
 * Holds no state, so one instance can be shared across views.
 */
public final class VideoClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Only reads the activity's static field; the click has no other effect.
    }
}
