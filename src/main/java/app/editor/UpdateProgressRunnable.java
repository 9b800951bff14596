/*
 * A Runnable that pushes a download fraction to the downloading progress bar inside a given view,
 * and skips the update when that view holds no such bar.
 */
package app.editor;

import android.view.View;

import apps.maxx.multimedia.photovideomaker.R;
import apps.maxx.multimedia.photovideomaker.custom_view.DownloadingProgressBar;

import app.util.ShareUtils;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateProgressRunnable implements Runnable {
    public final float progress;
    public final View view;

    public UpdateProgressRunnable(View view2, float f) {
        this.view = view2;
        this.progress = f;
    }

    @Override
    public final void run() {
        View view2 = this.view;
        float f = this.progress;
        Intrinsics.checkNotNullParameter(view2, "$view");
        DownloadingProgressBar progressBar = (DownloadingProgressBar) view2.findViewById(R.id.downloadingProgressBar);
        if (progressBar != null) {
            // progress is a fraction, so 0.42 becomes 42.0 before ShareUtils.toPercent converts it
            // for setProgress.
            progressBar.setProgress(ShareUtils.toPercent(f * 100.0f));
        }
    }
}
