/*
 * Turns progress within one segment into an overall percent: (progress × segmentDuration +
 * elapsedDuration) × 100 × 0.8 / totalDuration. For example, progress 0.5, segment 10, elapsed 20
 * and total 50 give 25 × 80 / 50 = 40.
 */
package app.video2;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.RenderingProgressBar;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScaledProgressUpdater implements Runnable {
    public final ProcessVideoActivity activity;
    /**
     * Cast to float before it is used, so the whole calculation runs in float precision.
     */
    public final double progress;

    public ScaledProgressUpdater(ProcessVideoActivity processVideoActivity, double progress) {
        this.activity = processVideoActivity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ProcessVideoActivity processVideoActivity = this.activity;
        double progress = this.progress;
        Intrinsics.checkNotNullParameter(processVideoActivity, "this$0");
        // This stage covers the first 80% of the bar.
        ((RenderingProgressBar) processVideoActivity.findCachedView(R.id.progressBar)).setProgress(((float) progress * processVideoActivity.segmentDuration + processVideoActivity.elapsedDuration) * 100 * 0.8F / processVideoActivity.totalDuration);
    }
}
