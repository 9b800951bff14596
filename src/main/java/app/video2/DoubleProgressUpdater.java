/*
 * Sets the process screen's progress bar to a double value cast to float, with no scaling. The
 * value is therefore taken as already on the bar's 0 to 100 scale: 42.5 shows as 42.5.
 */
package app.video2;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.RenderingProgressBar;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DoubleProgressUpdater implements Runnable {
    public final ProcessVideoActivity activity;
    /**
     * Passed through as is, unlike ProgressUpdateTask, which multiplies its value by 100.
     */
    public final double progress;

    public DoubleProgressUpdater(ProcessVideoActivity processVideoActivity, double progress) {
        this.activity = processVideoActivity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ProcessVideoActivity processVideoActivity = this.activity;
        double progress = this.progress;
        Intrinsics.checkNotNullParameter(processVideoActivity, "this$0");
        ((RenderingProgressBar) processVideoActivity.findCachedView(R.id.progressBar)).setProgress((float) progress);
    }
}
