/*
 * Asks the activity to build a merge command from two inputs and an output path, then runs it as
 * an FfmpegJob. The job also receives a FileRenameAction, which moves outputPath to finalPath and
 * reports the resulting path to the activity.
 */
package app.video2;

import apps.maxx.multimedia.photovideomaker.ui.process_video.ProcessVideoActivity;

import app.tasks2.FfmpegJob;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoMergeAction extends Lambda implements Function0 {
    public final ProcessVideoActivity activity;
    public final String firstInput;
    public final String secondInput;
    public final String outputPath;
    /**
     * Where the merged file should end up; if the move fails, FileRenameAction reports outputPath
     * instead.
     */
    public final String finalPath;

    public VideoMergeAction(ProcessVideoActivity processVideoActivity, String firstInput, String secondInput, String outputPath, String finalPath) {
        super(0);
        this.activity = processVideoActivity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.outputPath = outputPath;
        this.finalPath = finalPath;
    }

    @Override
    public final Object invoke() {
        // The merged file is written to outputPath and then moved to finalPath.
        new FfmpegJob(this.activity.buildMergeCommand(this.firstInput, this.secondInput, this.outputPath)).execute(new FileRenameAction(this.activity, this.outputPath, this.finalPath));
        return Unit.INSTANCE;
    }
}
