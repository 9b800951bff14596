/*
 * Sets the bar from a fraction multiplied by 100: 0.25 shows as 25, and 1.0 shows as 100.
 * FloatProgressCallback posts it with the value it receives.
 */
package app.video2;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.RenderingProgressBar;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdateTask implements Runnable {
    public final ProcessVideoActivity activity;
    /**
     * Expected as a fraction, unlike DoubleProgressUpdater, which passes its value through
     * unscaled.
     */
    public final float progress;

    public ProgressUpdateTask(ProcessVideoActivity processVideoActivity, float progress) {
        this.activity = processVideoActivity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ProcessVideoActivity processVideoActivity = this.activity;
        float progress = this.progress;
        Intrinsics.checkNotNullParameter(processVideoActivity, "this$0");
        ((RenderingProgressBar) processVideoActivity.findCachedView(R.id.progressBar)).setProgress(progress * 100);
    }
}
