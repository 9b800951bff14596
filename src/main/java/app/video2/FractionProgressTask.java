/*
 * Sets the progress bar to current out of total as a percentage. The multiply is done in float
 * before dividing, so 3 of 12 gives 25 rather than an integer-truncated 0.
 */
package app.video2;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.RenderingProgressBar;
import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FractionProgressTask implements Runnable {
    public final ProcessVideoActivity activity;
    public final int current;
    public final int total;

    public FractionProgressTask(ProcessVideoActivity processVideoActivity, int current, int total) {
        this.activity = processVideoActivity;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        ProcessVideoActivity processVideoActivity = this.activity;
        int current = this.current;
        int total = this.total;
        Intrinsics.checkNotNullParameter(processVideoActivity, "this$0");
        ((RenderingProgressBar) processVideoActivity.findCachedView(R.id.progressBar)).setProgress(current * 100.0f / total);
    }
}
