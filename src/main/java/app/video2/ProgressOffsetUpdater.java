/*
 * Maps a value p to 80 + p/10 on the progress bar: 50 gives 85 and 100 gives 90. This meets the
 * fixed 90 set by kind 0 of BackgroundTaskRunnable and sits above the 0 to 80 range of
 * ScaledProgressUpdater.
 */
package app.video2;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.RenderingProgressBar;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressOffsetUpdater implements Runnable {
    public final ProcessVideoActivity activity;
    /**
     * Multiplied by 0.1 before the offset is added, so this stage moves the bar at most ten points
     * for inputs up to 100.
     */
    public final float progress;

    public ProgressOffsetUpdater(ProcessVideoActivity processVideoActivity, float progress) {
        this.activity = processVideoActivity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ProcessVideoActivity processVideoActivity = this.activity;
        float progress = this.progress;
        Intrinsics.checkNotNullParameter(processVideoActivity, "this$0");
        ((RenderingProgressBar) processVideoActivity.findCachedView(R.id.progressBar)).setProgress(80.0f + (progress * 0.1f));
    }
}
