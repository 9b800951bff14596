/*
 * Cancels video processing and closes the screen. It sets the activity's cancelled flag, shuts
 * down the task runner's executor with shutdownNow, which attempts to interrupt running tasks, and
 * finishes the activity.
 */
package app.video2;

import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import app.worker.TaskRunner;

import java.util.concurrent.Executors;

public final class FinishTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ProcessVideoActivity activity;

    public FinishTask(ProcessVideoActivity processVideoActivity) {
        super(0);
        this.activity = processVideoActivity;
    }

    @Override
    public final Object invoke() {
        ProcessVideoActivity processVideoActivity = this.activity;
        processVideoActivity.isCancelled = true;
        TaskRunner taskRunner = processVideoActivity.taskRunner;
        if (taskRunner != null) {
            // When the runner has no executor yet, a new single-thread one is made and at once
            // shut down, so shutdownNow is never called on null.
            if (taskRunner.executor == null) {
                taskRunner.executor = Executors.newSingleThreadExecutor();
            }
            taskRunner.executor.shutdownNow();
        }
        this.activity.finish();
        return kotlin.Unit.INSTANCE;
    }
}
