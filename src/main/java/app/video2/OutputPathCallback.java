/*
 * A one-argument callback that takes the output path as a String, checks it is not null, and posts
 * OutputPathRunnable with kind 1 to the activity's UI thread.
 */
package app.video2;

import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import app.output.OutputPathRunnable;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OutputPathCallback extends Lambda implements Function1 {
    public final ProcessVideoActivity activity;

    public OutputPathCallback(ProcessVideoActivity processVideoActivity) {
        super(1);
        this.activity = processVideoActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null path fails here, on the calling thread, before anything is posted.
        Intrinsics.checkNotNullParameter(str, "outPath");
        ProcessVideoActivity processVideoActivity = this.activity;
        processVideoActivity.runOnUiThread(new OutputPathRunnable(1, processVideoActivity, str));
        return Unit.INSTANCE;
    }
}
