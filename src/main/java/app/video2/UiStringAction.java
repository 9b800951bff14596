/*
 * A no-argument callback that posts DispatchRunnable with kind 1, the activity and the stored text
 * to the activity's UI thread. invoke does no other work and returns Unit.
 */
package app.video2;

import android.app.Activity;

import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import app.video.DispatchRunnable;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UiStringAction extends Lambda implements Function0 {
    public final ProcessVideoActivity activity;
    /**
     * Passed through unchanged to DispatchRunnable.
     */
    public final String text;

    public UiStringAction(ProcessVideoActivity processVideoActivity, String str) {
        super(0);
        this.activity = processVideoActivity;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        activity.runOnUiThread(new DispatchRunnable(1, activity, this.text));
        return Unit.INSTANCE;
    }
}
