/*
 * A one-argument callback that reads its Number argument as a float and posts
 * ProgressOffsetUpdater to the UI thread, which places the value in the 80 to 90 band.
 */
package app.video2;

import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressRangeCallback extends Lambda implements Function1 {
    public final ProcessVideoActivity activity;

    public ProgressRangeCallback(ProcessVideoActivity processVideoActivity) {
        super(1);
        this.activity = processVideoActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException here, before anything is posted.
        float floatValue = ((Number) obj).floatValue();
        ProcessVideoActivity processVideoActivity = this.activity;
        processVideoActivity.runOnUiThread(new ProgressOffsetUpdater(processVideoActivity, floatValue));
        return Unit.INSTANCE;
    }
}
