/*
 * A one-argument callback that reads its Number argument as a float fraction and posts
 * ProgressUpdateTask to the activity's UI thread. That task scales the fraction by 100, so 0.25
 * sets the bar to 25.
 */
package app.video2;

import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatProgressCallback extends Lambda implements Function1 {
    public final ProcessVideoActivity activity;

    public FloatProgressCallback(ProcessVideoActivity processVideoActivity) {
        super(1);
        this.activity = processVideoActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Number subtype is accepted; a null argument throws NullPointerException here.
        float floatValue = ((Number) obj).floatValue();
        ProcessVideoActivity processVideoActivity = this.activity;
        processVideoActivity.runOnUiThread(new ProgressUpdateTask(processVideoActivity, floatValue));
        return Unit.INSTANCE;
    }
}
