/*
 * A one-argument callback that truncates its Number argument to int and posts FractionProgressTask
 * to the UI thread. The denominator is the total fixed at construction.
 */
package app.video2;

import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntProgressCallback extends Lambda implements Function1 {
    public final ProcessVideoActivity activity;
    /**
     * Shared by every update this callback posts; FractionProgressTask divides by it.
     */
    public final int total;

    public IntProgressCallback(ProcessVideoActivity processVideoActivity, int total) {
        super(1);
        this.activity = processVideoActivity;
        this.total = total;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        ProcessVideoActivity processVideoActivity = this.activity;
        processVideoActivity.runOnUiThread(new FractionProgressTask(processVideoActivity, intValue, this.total));
        return Unit.INSTANCE;
    }
}
