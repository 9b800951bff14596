/*
 * Shows the player position on the video controller and passes it on to updatePosition. Both
 * values are offset by the activity's positionOffset as read when run() executes, not when the
 * runnable was made.
 */
package app.video;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.VideoControllerView;
import apps.maxx.multimedia.photovideomaker.ui.edit_video.VideoSlideActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DurationUpdateRunnable implements Runnable {
    public final VideoSlideActivity activity;
    public final long currentDuration;

    @Override
    public final void run() {
        VideoSlideActivity videoSlideActivity = this.activity;
        long j = this.currentDuration;
        Intrinsics.checkNotNullParameter(videoSlideActivity, "this$0");
        ((VideoControllerView) videoSlideActivity.findCachedView(R.id.videoControllerView)).setCurrentDuration(videoSlideActivity.positionOffset + j);
        // The long sum is narrowed to int, which holds positions up to Integer.MAX_VALUE
        // milliseconds.
        videoSlideActivity.updatePosition((int) (videoSlideActivity.positionOffset + j));
    }

    public DurationUpdateRunnable(VideoSlideActivity videoSlideActivity, long j) {
        this.activity = videoSlideActivity;
        this.currentDuration = j;
    }
}
